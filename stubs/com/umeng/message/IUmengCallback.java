// Stand-in for the Umeng push SDK (com.umeng.message), which is not served: the members the app calls.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
