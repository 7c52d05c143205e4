/*
 * Keeps a process-wide static cache of the signed-in user's profile, server host, IM credentials
 * and notification settings. Most getters load lazily: when the field is null (or 0 for lastTime)
 * they read PrefsHelper under a fixed key, store the result through the setter and return it.
 * Setters change only the static field; none of them writes preferences. clearLoginConfig and
 * clear null out fields so the next getter call reloads from preferences. The corridor-check and
 * safe-report ids have no preference key and live only in memory.
 */
package com.velmevo.xyaq.xgbureau.utils;

/**
 * 应用共享数据
 */
public class AppShareData {
	private static String host;                   //服务器应用地址 http://
	private static String accountId;              //用户账号id
	private static String accountName;            //用户账号名称
	private static String loginName;              //用户登录名称
	private static String loginPwd;               //用户登录密码
	private static String phone;                  //电话
	private static String avatarUrl;              //头像url
	private static String username;               //用户名称 （中文）
	private static String userId;                 //用户id
	private static String deptName;               //用户部门名称
	private static String permission;
	private static String title;
	/**
	 * Start as empty strings rather than null, so their getters return "" until a setter runs.
	 */
	private static String corridor_check_accountid = "";
	private static String safe_report_accountid = "";

	//设置信息
	private static String open_news;                //是否新消息提醒 0不开 1开
	private static String open_voice;               //新消息声音提醒
	private static String open_chatter;             //新消息震动提醒

	//Im链接
	private static String jid;                    //用户Im jid
	private static String imPwd;                  //用户IM密码
	private static String nickName;               //用户昵称

	//头像背景
	private static String avatarBgUrl;            //头像背景url
	//身份
	private static String identity;            //用户身份识别

	private static  String sex;

	private static  String address;

	/**
	 * Boolean objects so that null can mean "not loaded yet"; clear() sets both to null to force a
	 * reload.
	 */
	private static Boolean vibrate;//震动
	private static Boolean sound;//声音
	/**
	 * 0 marks the value as not loaded, which getLastTime checks.
	 */
	private static long lastTime = 0;
	//职务
	private static  String job;
	private static  String jobID;

	/**
	 * Reads "xg_radioTel" with a default of "" on first use; neither clear method resets radioTel,
	 * so it keeps its cached value after logout.
	 */
	public static String getRadioTel() {
		if (radioTel == null) {
			String tel = PrefsHelper.getPrefsHelper().getPref("xg_radioTel", "");
			setRadioTel(tel);
		}
		return radioTel;
	}

	public static void setRadioTel(String radioTel) {
		AppShareData.radioTel = radioTel;
	}

	/**
	 * Declared after its accessors, which Java allows because methods may use static fields
	 * declared anywhere in the class.
	 */
	private static String radioTel;
	/**
	 * 清除登录信息
	 */
	public static void clearLoginConfig() {
		// Only the in-memory copies are nulled; preferences are untouched, so each getter reloads
		// the stored value on its next call rather than returning null.
		setHost(null);
		setAccountId(null);
		setAccountName(null);
		setLoginName(null);
		setLoginPwd(null);
		setPhone(null);
		setAvatarUrl(null);
		setUsername(null);
		setUserId(null);
		setLoginPwd(null);
		setSex(null);
		setJob(null);
		setJobID(null);
		setIdentity(null);
	}


	/**
	 * 清除所有信息
	 */
	public static void clear() {
		// Runs clearLoginConfig first and then resets IM, profile and notification fields;
		// open_news, open_voice, open_chatter, avatarBgUrl and radioTel are not reset and keep
		// their cached values.
		clearLoginConfig();
		setJid(null);
		setImPwd(null);
		setAccountId(null);
		setUsername(null);
		setUserId(null);
		setTitle(null);
		setAvatarUrl(null);
		setDeptName(null);
		setPermission(null);
		setSound(null);
		setVibrate(null);
		setSex(null);
		setAddress(null);
		setIdentity(null);
		// Zeroing makes getLastTime read "last_time" from preferences again on its next call.
		setLastTime(0);
	}

	public static String getAccountName() {
		// If the preference yields null the field stays null, so every call goes back to
		// PrefsHelper; the cast throws ClassCastException if the stored value is not a String.
		if (accountName == null) {
			String accountNamePrefs = (String) PrefsHelper.getPrefsHelper().getPref("AccountName");
			setAccountName(accountNamePrefs);
		}
		return accountName;
	}

	public static void setAccountName(String accountName) {
		AppShareData.accountName = accountName;
	}



	public static String getJob() {
		if (job == null) {
			String prefNickName = (String) PrefsHelper.getPrefsHelper().getPref("job");
			setJob(prefNickName);
		}
		return job;
	}

	public static void setJob(String job) {
		AppShareData.job = job;
	}

	public static String getJobID() {
		if (jobID == null) {
			String prefNickName = (String) PrefsHelper.getPrefsHelper().getPref("jobid");
			setJobID(prefNickName);
		}
		return jobID;
	}

	public static void setJobID(String jobID) {
		AppShareData.jobID = jobID;
	}


	public static String getPhone() {
		if (phone == null) {
			String prefNickName = (String) PrefsHelper.getPrefsHelper().getPref("phone");
			setPhone(prefNickName);
		}
		return phone;
	}

	public static void setPhone(String phone) {
		AppShareData.phone = phone;
	}

	public static String getOpen_news() {
		if (open_news == null) {
			// Passes "1" as the default, so with nothing stored the reminder counts as on.
			String prefPid = PrefsHelper.getPrefsHelper().getPref("open_news", "1");
			setOpen_news(prefPid);
		}
		return open_news;
	}

	public static void setOpen_news(String open_news) {
		AppShareData.open_news = open_news;
	}

	public static String getOpen_voice() {
		if (open_voice == null) {
			// Same pattern as getOpen_news: defaults to "1" when no "open_voice" value is stored.
			String prefPid = PrefsHelper.getPrefsHelper().getPref("open_voice", "1");
			setOpen_voice(prefPid);
		}
		return open_voice;
	}

	public static void setOpen_voice(String open_voice) {
		AppShareData.open_voice = open_voice;
	}

	public static String getOpen_chatter() {
		if (open_chatter == null) {
			// Same default of "1" for the "open_chatter" setting.
			String prefPid = PrefsHelper.getPrefsHelper().getPref("open_chatter", "1");
			setOpen_chatter(prefPid);
		}
		return open_chatter;
	}

	public static void setOpen_chatter(String open_chatter) {
		AppShareData.open_chatter = open_chatter;
	}

	public static String getPermission() {
		if (permission == null) {
			String prefNickName = (String) PrefsHelper.getPrefsHelper().getPref("xg_permission");
			setPermission(prefNickName);
		}
		return permission;
	}

	/**
	 * Private, so permission can only come from preferences or be nulled by clear().
	 */
	private static void setPermission(String permission) {
		AppShareData.permission = permission;
	}

	public static String getTitle() {
		if (title == null) {
			String prefNickName = (String) PrefsHelper.getPrefsHelper().getPref("xg_title");
			setTitle(prefNickName);
		}
		return title;
	}

	/**
	 * Private, so title can only come from preferences or be nulled by clear().
	 */
	private static void setTitle(String title) {
		AppShareData.title = title;
	}


	public static String getAvatarUrl() {
		if (avatarUrl == null) {
			// Uses the overload with a "" default, unlike the one-argument lookups used by most
			// other getters.
			String prefAvatarUrl = PrefsHelper.getPrefsHelper().getPref("xg_avatar_url", "");
			setAvatarUrl(prefAvatarUrl);
		}
		return avatarUrl;
	}

	public static void setAvatarUrl(String avatarUrl) {
		AppShareData.avatarUrl = avatarUrl;
	}

	public static String getAvatarBgUrl() {
		if (avatarBgUrl == null) {
			String prefAvatarUrl = (String) PrefsHelper.getPrefsHelper().getPref("xg_avatar_bg_url");
			setAvatarBgUrl(prefAvatarUrl);
		}
		return avatarBgUrl;
	}

	public static void setAvatarBgUrl(String avatarBgUrl) {
		AppShareData.avatarBgUrl = avatarBgUrl;
	}

	public static String getUserId() {
		if (userId == null) {
			String prefPid = (String) PrefsHelper.getPrefsHelper().getPref("user_id");
			setUserId(prefPid);
		}
		return userId;
	}

	/**
	 * Private, so userId is only loaded from "user_id" or nulled by the clear methods.
	 */
	private static void setUserId(String userId) {
		AppShareData.userId = userId;
	}
	public static String getAddress() {
		if (address == null) {
			String prefPid = (String) PrefsHelper.getPrefsHelper().getPref("xg_Address");
			setAddress(prefPid);
		}
		return address;
	}

	/**
	 * Private, so address is only loaded from "xg_Address" or nulled by clear().
	 */
	private static void setAddress(String address) {
		AppShareData.address = address;
	}
	public static String getIdentity() {
		if (identity == null) {
			String prefPid = (String) PrefsHelper.getPrefsHelper().getPref("identity_type");
			setIdentity(prefPid);
		}
		return identity;
	}

	/**
	 * Private, so identity is only loaded from "identity_type" or nulled by the clear methods.
	 */
	private static void setIdentity(String identity) {
		AppShareData.identity = identity;
	}

	public static long getLastTime() {
		if (lastTime == 0) {
			// Reads an Integer (default 0) and widens it to long, so the stored value is limited
			// to int range; if it is 0 the field stays 0 and every call reads preferences again.
			long prefPid =  PrefsHelper.getPrefsHelper().getPref("last_time", Integer.valueOf(0)).intValue();
			setLastTime(prefPid);
		}
		return lastTime;
	}

	/**
	 * Private: lastTime changes only when getLastTime loads it or clear() zeroes it.
	 */
	private static void setLastTime(long lastTime) {
		AppShareData.lastTime = lastTime;
	}
	public static String getSex() {
		if (sex == null) {
			String prefPid = (String) PrefsHelper.getPrefsHelper().getPref("sex");
			setSex(prefPid);
		}
		return sex;
	}

	public static void setSex(String sex) {
		AppShareData.sex = sex;
	}

	public static String getHost() {
		if (host == null) {
			String prefHost = (String) PrefsHelper.getPrefsHelper().getPref("xg_IPhost");
			setHost(prefHost);
		}
		return host;
	}

	/**
	 * Private, so the host can only be loaded from "xg_IPhost" or nulled by clearLoginConfig.
	 */
	private static void setHost(String host) {
		AppShareData.host = host;
	}

	public static String getJid() {
		if (jid == null) {
			String prefJid = (String) PrefsHelper.getPrefsHelper().getPref("xg_jid");
			setJid(prefJid);
		}
		return jid;
	}

	/**
	 * Private; jid is loaded from "xg_jid" and nulled only by clear(), not by clearLoginConfig.
	 */
	private static void setJid(String jid) {
		AppShareData.jid = jid;
	}

	public static String getLoginName() {
		if (loginName == null) {
			String prefNickName = (String) PrefsHelper.getPrefsHelper().getPref("login_name");
			setLoginName(prefNickName);
		}
		return loginName;
	}

	private static void setLoginName(String nickName) {
		AppShareData.loginName = nickName;
	}

	public static String getAccountId() {
		if (accountId == null) {
			String prefAccountID = (String) PrefsHelper.getPrefsHelper().getPref("AccountId");
			setAccountId(prefAccountID);
		}
		return accountId;
	}

	public static void setAccountId(String enterpriseId) {
		AppShareData.accountId = enterpriseId;
	}

	public static String getLoginPwd() {
		if (loginPwd == null) {
			String prefLoginPwd = (String) PrefsHelper.getPrefsHelper().getPref("login_pwd");
			setLoginPwd(prefLoginPwd);
		}
		return loginPwd;
	}

	/**
	 * Public setter that replaces only the cached password; the "login_pwd" preference keeps
	 * whatever it held.
	 */
	public static void setLoginPwd(String loginPwd) {
		AppShareData.loginPwd = loginPwd;
	}

	public static String getImPwd() {
		if (imPwd == null) {
			String prefImPwd = (String) PrefsHelper.getPrefsHelper().getPref("xg_im_pwd");
			setImPwd(prefImPwd);
		}
		return imPwd;
	}

	/**
	 * Private; imPwd is loaded from "xg_im_pwd" and nulled only by clear().
	 */
	private static void setImPwd(String imPwd) {
		AppShareData.imPwd = imPwd;
	}
	public static String getUsername() {
		if (username == null) {
			// Passes "" as the default, like getAvatarUrl.
			String prefUserName = PrefsHelper.getPrefsHelper().getPref("user_name","");
			setUsername(prefUserName);
		}
		return username;
	}

	public static void setUsername(String username) {
		AppShareData.username = username;
	}

	public static String getDeptName() {
		if (deptName == null) {
			String prefDeptName = (String) PrefsHelper.getPrefsHelper().getPref("xg_dept_name");
			setDeptName(prefDeptName);
		}
		return deptName;
	}

	/**
	 * Private, so deptName only comes from "xg_dept_name" or is nulled by clear().
	 */
	private static void setDeptName(String deptName) {
		AppShareData.deptName = deptName;
	}
	public static Boolean getVibrate() {
		if (vibrate == null) {
			// Defaults to true, so with no "vibration" value stored, vibrate becomes Boolean.TRUE;
			// the primitive is autoboxed when passed to setVibrate.
			boolean vibrate0 = PrefsHelper.getPrefsHelper().getPref("vibration", Boolean.valueOf(true)).booleanValue();
			setVibrate(vibrate0);
		}
		return vibrate;
	}

	public static void setVibrate(Boolean vibrate) {
		AppShareData.vibrate = vibrate;
	}
	public static void setSound(Boolean sound) {
		AppShareData.sound = sound;
	}

	public static Boolean getSound() {
		if (sound == null) {
			// Same as getVibrate but for the "sound" key, also defaulting to true.
			boolean sound0 = PrefsHelper.getPrefsHelper().getPref("sound", Boolean.valueOf(true)).booleanValue();
			setSound(sound0);
		}
		return sound;
	}



	public static String getCorridor_check_accountid() {
		// Returns only the in-memory value; there is no preference fallback, and neither clear
		// method resets it.
		return corridor_check_accountid;
	}

	public static void setCorridor_check_accountid(String corridor_check_accountid) {
		AppShareData.corridor_check_accountid = corridor_check_accountid;
	}

	public static String getSafe_report_accountid() {
		// Like getCorridor_check_accountid: in memory only, "" until set, and kept across clear().
		return safe_report_accountid;
	}

	public static void setSafe_report_accountid(String safe_report_accountid) {
		AppShareData.safe_report_accountid = safe_report_accountid;
	}

}
