/*
 * Holds process-wide constants and two mutable flags: the server base addresses, the fixed image
 * address built from the base, a bundle key, and the request paths that callers append to the
 * base. The base addresses are read once from system properties when the class is first loaded.
 * Nothing here sends a request. isNeedLog and CURRENT_TAB are plain static fields, so a write from
 * one screen is seen by every later reader in the same process.
 */
package com.elrerex.android.schoolcoach;

/**
 * Server addresses and request paths. Every path X is "app/" + X in lower case; Volley posts it to
 * BASE_URL + X. The base addresses can be set with the system properties "schoolcoach.api" and
 * "schoolcoach.server".
 */
public class Config {

	public static final String BASE_URL = System.getProperty("schoolcoach.api", "https://api.example/");
	/**
	 * Looked up once, like BASE_URL, but from its own property. The two defaults differ in host
	 * and in scheme (http here, https there), so setting one property leaves the other address at
	 * its default.
	 */
	public static final String API_URL = System.getProperty("schoolcoach.server", "http://app-server.example/");

	/** Read by LogWrapper on every call. */
	public static boolean isNeedLog = false;
	/** Index of the tab last shown (written by the tab screens). */
	public static int CURRENT_TAB = 0;
	/** Fixed picture shown by some lists. */
	public static final String ImgUrl = BASE_URL + "img/default.png";
	/** Bundle key of the order type (SchoolCoachHelper.setBundle). */
	public static final String KEYTYPE = "type";

	public static final String ACTIVATIONCARD = "app/activationcard";
	public static final String ADDCART = "app/addcart";
	public static final String ADDRESS_LIST = "app/address_list";
	public static final String ADD_ADDRESS = "app/add_address";
	public static final String ALLSELECT = "app/allselect";
	public static final String ALTER_ADDRESS = "app/alter_address";
	public static final String BINDSINA = "app/bindsina";
	public static final String BINDWITHQQ = "app/bindwithqq";
	public static final String BINDWITHWX = "app/bindwithwx";
	public static final String CANCELCOURSEORDER = "app/cancelcourseorder";
	public static final String CHANGELOGINPASS = "app/changeloginpass";
	public static final String CHANGEPAY = "app/changepay";
	public static final String COACHASK = "app/coachask";
	public static final String COACHASKQUESTION = "app/coachaskquestion";
	public static final String COLLECT = "app/collect";
	public static final String COMMENTCOURSE = "app/commentcourse";
	public static final String COMMITCOURSEANSWER = "app/commitcourseanswer";
	public static final String COMMITTOPIC = "app/committopic";
	public static final String CONCERNCOACH = "app/concerncoach";
	/**
	 * DELODER comes before DEL_ADDRESS because the list is sorted by constant name with the
	 * underscore after the letters, as with ADDRESS_LIST before ADD_ADDRESS. Keep new entries in
	 * that order so that duplicates stand side by side.
	 */
	public static final String DELODER = "app/deloder";
	public static final String DEL_ADDRESS = "app/del_address";
	public static final String FINDLOGINPASS = "app/findloginpass";
	public static final String FINDPAYPASS = "app/findpaypass";
	public static final String GETADDRESSDATA = "app/getaddressdata";
	public static final String GETALIPAYORDERINFO = "app/getalipayorderinfo";
	public static final String GETBANNER = "app/getbanner";
	public static final String GETBUSINESSLIST = "app/getbusinesslist";
	public static final String GETCARTLIST = "app/getcartlist";
	public static final String GETCATEGORY = "app/getcategory";
	public static final String GETCODE = "app/getcode";
	public static final String GETCOMMENTLIST = "app/getcommentlist";
	public static final String GETCOURSECATEGORYLIST = "app/getcoursecategorylist";
	public static final String GETCOURSECHILDLIST = "app/getcoursechildlist";
	public static final String GETCOURYCODELIST = "app/getcourycodelist";
	/**
	 * GETFINDLOGINPASS and FINDLOGINPASS are two separate routes; the extra prefix is part of the
	 * path, not a variant spelling.
	 */
	public static final String GETFINDLOGINPASS = "app/getfindloginpass";
	public static final String GETGIFTDAYLIST = "app/getgiftdaylist";
	public static final String GETGIFTTOTALLIST = "app/getgifttotallist";
	public static final String GETGOODSCOMMENTLIST = "app/getgoodscommentlist";
	public static final String GETGOODSDETAIL = "app/getgoodsdetail";
	public static final String GETGOODSLIST = "app/getgoodslist";
	public static final String GETHOMELIVECOURSE = "app/gethomelivecourse";
	public static final String GETINVITEIMGLIST = "app/getinviteimglist";
	public static final String GETLEARNREPORTCOURSELIST = "app/getlearnreportcourselist";
	public static final String GETLEARNREPORTSTATIS = "app/getlearnreportstatis";
	public static final String GETLEARNREPORTUSERINFO = "app/getlearnreportuserinfo";
	public static final String GETMYANSWERDETAIL = "app/getmyanswerdetail";
	public static final String GETMYANSWERLIST = "app/getmyanswerlist";
	public static final String GETMYCORSELIST = "app/getmycorselist";
	public static final String GETMYFAVOTITE = "app/getmyfavotite";
	public static final String GETMYFOLLOW = "app/getmyfollow";
	public static final String GETMYMESSAGE = "app/getmymessage";
	public static final String GETMYMESSAGELIST = "app/getmymessagelist";
	public static final String GETNEWAPPVERSION = "app/getnewappversion";
	public static final String GETORDERLIST = "app/getorderlist";
	public static final String GETORDERSHIPINFO = "app/getordershipinfo";
	public static final String GETPRODUCTCATEGORY = "app/getproductcategory";
	public static final String GETQUESTIONANDREPLY = "app/getquestionandreply";
	public static final String GETRECOMMENDGOODCORSELIST = "app/getrecommendgoodcorselist";
	public static final String GETRECOMMENDGOODTEACHERLIST = "app/getrecommendgoodteacherlist";
	public static final String GETRIGISEREXAM = "app/getrigiserexam";
	public static final String GETRMBDETAIL = "app/getrmbdetail";
	public static final String GETTEACHERBYID = "app/getteacherbyid";
	public static final String GETTEACHERCOURSELIST = "app/getteachercourselist";
	public static final String GETTEACHERDETAIL = "app/getteacherdetail";
	public static final String GETTEAMCURRENTUSER = "app/getteamcurrentuser";
	public static final String GETTEAMTHREEUSER = "app/getteamthreeuser";
	public static final String GETTEAMTWOUSER = "app/getteamtwouser";
	public static final String GETTIDAYCOURSEMORELIST = "app/gettidaycoursemorelist";
	public static final String GETTODAYGOODCORSELIST = "app/gettodaygoodcorselist";
	public static final String GETTODAYGOODLIST = "app/gettodaygoodlist";
	public static final String GETTODAYLEARNLIST = "app/gettodaylearnlist";
	public static final String GETUSERDEFAULTADDRESS = "app/getuserdefaultaddress";
	public static final String GETUSERINFO = "app/getuserinfo";
	public static final String GETVIPCOURSE = "app/getvipcourse";
	/**
	 * This is the only GET path whose value keeps an underscore after "get". It sorts after
	 * GETVIPCOURSE because '_' follows the capital letters in character order.
	 */
	public static final String GET_URL = "app/get_url";
	public static final String GOODSDETAILPAGE = "app/goodsdetailpage";
	public static final String ISCHECKED = "app/ischecked";
	public static final String ISUSERSIGN = "app/isusersign";
	/**
	 * This is a different route from GETCOURSECHILDLIST; the leading letters belong to the path
	 * value.
	 */
	public static final String JHDKGETCOURSECHILDLIST = "app/jhdkgetcoursechildlist";
	public static final String LANCHVIDEO = "app/lanchvideo";
	public static final String LOGIN = "app/login";
	public static final String LOGINWITHQQ = "app/loginwithqq";
	public static final String LOGINWITHSINA = "app/loginwithsina";
	public static final String LOGINWITHWX = "app/loginwithwx";
	public static final String MALL_HOME_SEARCH = "app/mall_home_search";
	public static final String REGISTER = "app/register";
	public static final String REMOVESHOUCANGCOURSE = "app/removeshoucangcourse";
	public static final String REPORTCOURSEISFINISH = "app/reportcourseisfinish";
	public static final String REPORTLEARNDETAIL = "app/reportlearndetail";
	public static final String REQUESTCOURSEDETAIL = "app/requestcoursedetail";
	public static final String SEARCHCOURSE = "app/searchcourse";
	public static final String SEARCHCTEACHER = "app/searchcteacher";
	public static final String SETTINGPAY = "app/settingpay";
	public static final String SHOUCANGCOURSE = "app/shoucangcourse";
	public static final String TEACHERCANCELORFOCUS = "app/teachercancelorfocus";
	public static final String UPDATAGOODSNUM = "app/updatagoodsnum";
	public static final String USERASKQUESTION = "app/useraskquestion";
	public static final String USERBUYVIPAMOUNT = "app/userbuyvipamount";
	public static final String USERDELMSG = "app/userdelmsg";
	public static final String USERSIGN = "app/usersign";
}
