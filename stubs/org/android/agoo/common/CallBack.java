// Stand-in for the Umeng push SDK's (org.android.agoo, not served) callback type: the app only names it.
package org.android.agoo.common;

public interface CallBack {
}
