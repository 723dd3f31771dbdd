package com.lorrovex.hzn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.GetUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session the screens stand on: the signed-in user as GetUser reads it and as Intents hand it on. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final Gson GSON = new Gson();

    private static Object parcelled(Parcelable bean) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(bean, 0);
        p.setDataPosition(0);
        return p.readParcelable(bean.getClass().getClassLoader());
    }

    @Test
    public void theSignedInUserAndSchoolKeepEveryField() throws Exception {
        assertNull(GetUser.getinstans().getuserinfor());
        SignIn.signIn();
        JsonObject seed = TestServer.get().data();
        UserInfor user = GetUser.getinstans().getuserinfor();
        assertEquals(seed.get("user"), GSON.toJsonTree(user));
        assertEquals(seed.get("user"), GSON.toJsonTree(parcelled(user)));
        Parcelable school = GreenDaoManager.getInstance().getSession().getEnterpriseInforDao().queryBuilder().unique();
        assertEquals(seed.get("enterprise"), GSON.toJsonTree(parcelled(school)));
    }
}
