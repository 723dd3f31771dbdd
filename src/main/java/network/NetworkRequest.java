/*
 * A mutable request that callers fill through setters and pass to Network, which reads the
 * package-private fields directly. keys and values must line up by index. callBack must be set
 * before sending, because every result, failures included, is delivered to it.
 */
package network;

/**
 * 一次接口请求：url 为功能名，action 为功能号，keys 与 values 按位置配对
 */
public class NetworkRequest {
    int action;
    String url;
    boolean showLoading;
    String[] keys;
    String[] values;
    NetworkCallback callBack;

    /**
     * 请求结果，在主线程回调：code 为 0 时成功，data 为完整的返回内容（失败时也带 message）
     */
    public interface NetworkCallback {
        void onResult(int code, String data);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 是否显示请求自带的加载框；调用处都传 false，自己显示加载框 */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public void setCallBack(NetworkCallback callBack) {
        this.callBack = callBack;
    }
}
