// Stand-in for the Tencent IM demo layer (com.tencent.qcloud.presentation), which is not served: the members the app calls.
package com.tencent.qcloud.presentation.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * IM sign-in.
 */
public class LoginBusiness {

    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }
}
