package com.example.skapplication.Network;

import com.example.skapplication.Bean.ResponseBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 学校服务器接口；请求体由 Network.setParam 生成（含 action）
 */
public interface ApiService {

    /** 电子学生证：家庭号码 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> getElectronSchoolCardFamilyNumber(@Body RequestBody body);

    /** 电子学生证：设置家庭号码 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> setElectronSchoolCardFamilyNumber(@Body RequestBody body);

    /** 电子学生证：绑定 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> bindElectronSchoolCard(@Body RequestBody body);

    /** 电子学生证：解绑 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> unbindElectronSchoolCard(@Body RequestBody body);

    /** 电子学生证：学生绑定的校牌 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> getElectronSchoolCard(@Body RequestBody body);

    /** 电子学生证：设置（关机提醒） */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> setElectronSchoolCard(@Body RequestBody body);

    /** 电子学生证：白名单 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> getElectronSchoolCardWhiteList(@Body RequestBody body);

    /** 电子学生证：添加白名单 */
    @POST("ElectronSchoolCard")
    Observable<ResponseBean> addElectronSchoolCardWhiteList(@Body RequestBody body);

    /** 校园巡检 */
    @POST("SchoolInspect")
    Observable<ResponseBean> SI_POST(@Body RequestBody body);
}
