/*
 * Lets the signed-in user view and edit their profile: the cached user is shown, a fresh copy is
 * fetched through DataManager, and the answer arrives in requestDone, which fills the views. The
 * address is picked in three chained steps (country, province, city). Each request carries a tag,
 * and requestDone opens a picker for that level whose choice sends the next request. The avatar
 * comes from the Matisse album or the camera, and position records which source was used.
 * submitUserMsg turns that into a multipart part plus a form map and sends it with RxJava. Photo
 * actions stay disabled until the permission callbacks set couldTakePhoto.
 */
package com.elrerex.android.schoolcoach.ui.my.settings;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.AddressData;
import com.elrerex.android.schoolcoach.model.UpdateUserMsg;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.ImageViewUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as both the photo dialog listener and the DataManager response listener, so one instance
 * receives the dialog clicks and all network replies.
 */
public class ActivityUserMsg extends BaseActivity implements
		DialogUtils.OnPhotoDialogClickListener, DataManager.ResponseListener {

	/**
	 * Created in initView, which must run before initData because requestUserInfo and request both
	 * send through it.
	 */
	private DataManager mDataManager;

	/**
	 * Replaced on every request; only its tag, not the instance, tells requestDone which reply it
	 * is handling.
	 */
	private DataRepeater mDataRepeater;
	@BindView(R.id.usermsg_name)
	EditText mMsgName;
	@BindView(R.id.usermsg_mobile)
	TextView mMobile;
	@BindView(R.id.usermsg_commend)
	TextView mCommendTv;
	@BindView(R.id.usermsg_email)
	EditText mEmailTv;
	@BindView(R.id.usermsg_realname)
	EditText mRealnameTv;
	@BindView(R.id.usermsg_address)
	TextView mAddressTv;
	@BindView(R.id.usermsg_editsign)
	EditText mMEditsign;
	@BindView(R.id.usermsg_imgdelsign)
	ImageView mImgdelsign;
	@BindView(R.id.usermsg_imgdelmobile)
	ImageView mImgdelmobile;
	@BindView(R.id.usermsg_imgdelemail)
	ImageView mImgdelemail;
	@BindView(R.id.usermsg_userface)
	RoundedImageView mUserface;
	@BindView(R.id.usermsg_layouthead)
	RelativeLayout mLayouthead;
	@BindView(R.id.tv_addressdes)
	TextView bindUseraddress;
	@BindView(R.id.save_userInfo)
	Button saveUserInfo;
	@BindView(R.id.usermsg_imgdelname)
	ImageView usermsgImgdelname;
	@BindView(R.id.usermsg_layoutaddress)
	RelativeLayout usermsg_layoutaddress;


	/**
	 * Holds the update call so onDestroy can dispose it and stop its callbacks from touching the
	 * finished activity's views.
	 */
	private Disposable subscribe;

	/**
	 * Starts as the cached user and is replaced by the parsed server reply; setData and
	 * submitUserMsg read it.
	 */
	private UserInfo mUserInfo;
	/**
	 * Latest pick at each picker level, kept so later levels can build the combined address text.
	 */
	private AddressData Country, Province, City;
	/**
	 * Address values actually submitted. A country pick sets CountryData and clears the other two,
	 * so a chain abandoned after the country sends empty province and city.
	 */
	private AddressData CountryData, ProvinceData, CityData;
	private OptionsPickerView pickerView, pickerView2, pickerView3;

	/**
	 * Each list is replaced by the parsed reply for its level, and the picker callbacks index it
	 * with the selected row.
	 */
	private ArrayList<AddressData> parentList = new ArrayList<>(), childList = new ArrayList<>(), childchildList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output path so a photo result delivered after the activity was
		// recreated can still locate the file.
		if (savedInstanceState != null) {
			mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
		}
		setContentView(R.layout.activity_usermsg, true);
		// Views must be bound before initClick attaches listeners to them.
		ButterKnife.bind(this);
		initView();
		initClick();
		initData();
		initOper();
	}

	/**
	 * Copies mUserInfo into the views; only called after a successful, non-null GETUSERINFO parse.
	 * A null city becomes empty, giving text such as "A B " for country A and province B.
	 */
	private void setData() {
		mMsgName.setText(mUserInfo.getUserName());
		mMobile.setText(mUserInfo.getPhone());
		mCommendTv.setText(mUserInfo.getCommendname());
		mRealnameTv.setText(mUserInfo.getRealName());
		mEmailTv.setText(mUserInfo.getEmail());
		mMEditsign.setText(mUserInfo.getSignature());
		String city=mUserInfo.getCity() == null?"":mUserInfo.getCity();
		bindUseraddress.setText(mUserInfo.getCountries() +" " + mUserInfo.getProvince() + " " + city);

		// The avatar is loaded only when a photo URL is present; otherwise the layout's default
		// image stays. Glide is tied to the application context, not the activity.
		if (mUserInfo != null) {
			String photo = mUserInfo.getPhoto();
			if (!StringUtil.isEmpty(photo)) {
				Glide.with(getApplicationContext())
						.load(photo)
						.into(mUserface);

			}

		}


	}

	private void initClick() {
		// Saving validates the form inside submitUserMsg; nothing is sent if a check fails.
		saveUserInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitUserMsg();
				SchoolCoachHelper.isEmail(mEmailTv.getText().toString());
			}
		});

		// Tapping the address row starts the chain with pid "0" and the tag "parent", which
		// requestDone maps to the country list.
		usermsg_layoutaddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				request("0", "parent");
			}
		});
	}

	/**
	 * The id is the chosen parent region's id, sent as pid. The tag ("parent", "child" or
	 * "childchild") selects the branch in requestDone. Progress is shown here and hidden by that
	 * branch.
	 */
	private void request(String id, String parent) {
		showProgress();
		mDataRepeater = new DataRepeater(Config.GETADDRESSDATA);
		mDataRepeater.setRequestTag(parent);
		mDataRepeater.setRequestUrl(Config.GETADDRESSDATA);
		Map<String, String> params = new HashMap<>();
		params.put("pid", id);
		mDataRepeater.setRequestParameter(params);
		mDataManager.sendRequest(mDataRepeater);
	}

	/**
	 * Compressed camera photo, set in onActivityResult and read when position is 1.
	 */
	private File file;
	private String token;
	private String userId;
	/**
	 * Rebuilt on each submit from the current photo source.
	 */
	private MultipartBody.Part localPart = null;

	private void submitUserMsg() {
		// If no user is cached, token and userId keep their previous values; while those are null,
		// empty strings are sent.
		UserInfo userInfo = CacheHelper.getUserInfo();
		if (null != userInfo) {
			token = CacheHelper.getUserToken();
			userId = userInfo.getUserId();
		}

		// Position -1 (nothing chosen) and 0 (album) both use strPic1; 1 (camera) uses file. When
		// there is no image, an empty "file" part is sent, so the request always carries that
		// part.
		if (position == 0 || position == -1) {
			if ((strPic1 != null)) {
				if (!StringUtil.isEmpty(strPic1.toString())) {
					// Resolves the album Uri to a local path and compresses it before upload.
					localFile = getRealFilePath(this, strPic1);
					RequestBody localRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), localFile);
					localPart = MultipartBody.Part.createFormData("file", localFile.getName(), localRequestBody);
				} else {
					localPart = MultipartBody.Part.createFormData("file", "");
				}

			} else {
				localPart = MultipartBody.Part.createFormData("file", "");
			}
		} else if (position == 1) {
			if (file != null) {
				RequestBody localRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
				localPart = MultipartBody.Part.createFormData("file", file.getName(), localRequestBody);
			} else {
				// no photo was taken, send an empty part
				localPart = MultipartBody.Part.createFormData("file", "");
			}
		}



		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
		hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
		//用户名
		String userName = mMsgName.getText().toString().trim();
		//手机号码
		String mobile = mMobile.getText().toString().trim();
		//邮箱
		String email = mEmailTv.getText().toString().trim();
		//个人签名
		String mMEditsignStr = mMEditsign.getText().toString().trim();
		//真实姓名
		String realName = mRealnameTv.getText().toString().trim();

		// Checks run in order: user name, then mobile, then email only if one was typed. An empty
		// email passes, while "abc" fails isEmail. Progress is shown only once all checks pass.
		if (TextUtils.isEmpty(userName)) {
			SchoolCoachHelper.toast("请输入正确的用户名");
		} else if (TextUtils.isEmpty(mobile)) {
			SchoolCoachHelper.toast("请输入正确的手机号码");
		} else if (!StringUtil.isEmpty(email) && !SchoolCoachHelper.isEmail(email)) {
			SchoolCoachHelper.toast("请输入正确的邮箱");
		} else {
			showProgress();
			hashMap.put("userName", userName);
			hashMap.put("phone", mobile);
			hashMap.put("email", email);
			hashMap.put("signature", mMEditsignStr);
			hashMap.put("realName", StringUtil.isEmpty(realName) ? "" : realName);

			// The stored country, province and city with their ids are sent unless the picker gave
			// a new country.
			if (CountryData == null && !TextUtils.isEmpty(mUserInfo.getCountries())) {
				hashMap.put("countries", mUserInfo.getCountries());
				hashMap.put("province", mUserInfo.getProvince());
				hashMap.put("city", mUserInfo.getCity());
				hashMap.put("coun_id", mUserInfo.getCountriesId());
				hashMap.put("pro_id", mUserInfo.getProvinceId());
				hashMap.put("city_id", mUserInfo.getCityId());


			} else {
				// A missing level is sent as an empty string. For example, choosing a country and
				// dismissing the province picker sends countries and coun_id filled and the other
				// four empty.
				hashMap.put("countries", CountryData == null ? "" : CountryData.getRegionName());
				hashMap.put("province", ProvinceData == null ? "" : ProvinceData.getRegionName());
				hashMap.put("city", CityData == null ? "" : CityData.getRegionName());
				hashMap.put("coun_id", CountryData == null ? "" : CountryData.getRegionId());
				hashMap.put("pro_id", ProvinceData == null ? "" : ProvinceData.getRegionId());
				hashMap.put("city_id", CityData == null ? "" : CityData.getRegionId());


			}
			// 提交修改后的信息

			subscribe = DataUtils.API_SERVICE.updateUser(hashMap, localPart).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<UpdateUserMsg>() {
						@Override
						public void accept(@NonNull UpdateUserMsg updateUserMsg) throws Exception {
							// Result 1 is success, which toasts and opens the tab activity at
							// index 2. Any other result toasts failure and stays on this screen.
							if (null != updateUserMsg) {
								int result = updateUserMsg.getResult();
								if (result == 1) {
									hideProgress();
									SchoolCoachHelper.toast("修改成功");
									SchoolCoachHelper.showTabActivityDefault(ActivityUserMsg.this, 2);
								} else {
									SchoolCoachHelper.toast("修改失败");
									hideProgress();
								}
							}
						}
					}, new Consumer<Throwable>() {
						// Network or parsing errors reach this consumer on the main thread; it
						// only hides progress and toasts.
						@Override
						public void accept(@NonNull Throwable throwable) throws Exception {
							hideProgress();
							SchoolCoachHelper.toast("修改失败");
						}
					});
		}
	}

	private File localFile;

	/**
	 * Returns null for a null Uri. A missing or file scheme uses the Uri path directly. A content
	 * Uri is queried for the DATA column of its first row, and the cursor is closed after reading.
	 * The resolved path is compressed, and the File wraps the path that compressImage returns.
	 */
	public static File getRealFilePath(final Context context, final Uri photoUri) {
		if (photoUri == null) {
			return null;
		}
		String data = null;
		final String scheme = photoUri.getScheme();
		if (scheme == null) {
			data = photoUri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = photoUri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return new File(ImageViewUtils.compressImage(data));
	}

	/**
	 * Accepts 11 digits that begin with 13x, 15x other than 154, or 18x with the listed third
	 * digits. For example, "13812345678" matches and "15412345678" does not.
	 */
	private boolean checkMobile(String number) {
		String num = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		Pattern p = Pattern.compile(num);//传入正则表达式的校验规则
		Matcher m = p.matcher(number);//传入需要验证的字符串
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	@Override
	protected void initView() {
		setTitleText("账号管理");
		setLeftBack();
		// Passing this as the listener routes every DataManager reply to requestDone; getTAG() is
		// passed as the third argument.
		mDataManager = new DataManager(this, this, this.getTAG());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate so the pending camera path survives recreation.
		outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
	}

	@Override
	protected void initData() {
		// Without a cached user, neither the info request nor the permission request is made, so
		// couldTakePhoto stays false and both photo buttons do nothing.
		mUserInfo = CacheHelper.getUserInfo();
		if (mUserInfo != null) {
			requestUserInfo();
			requestPhotoPermissions();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subscribe != null) {
			subscribe.dispose();
		}
	}

	/**
	 * Its tag equals the URL constant, which the first branch of requestDone matches. Unlike
	 * request, it shows no progress.
	 */
	private void requestUserInfo() {

		mDataRepeater = new DataRepeater(Config.GETUSERINFO);
		mDataRepeater.setRequestTag(Config.GETUSERINFO);
		mDataRepeater.setRequestUrl(Config.GETUSERINFO);

		Map<String, String> params = new HashMap<>();
		params.put("userId", mUserInfo.getUserId());

		mDataRepeater.setRequestParameter(params);
		mDataManager.sendRequest(mDataRepeater);
	}

	@Override
	protected void initOper() {
	}



	/**
	 * A tap on the header opens the photo dialog, which calls back onAlbumClick, onCameraClick or
	 * onCancelClick.
	 */
	@OnClick({R.id.usermsg_layouthead})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.usermsg_layouthead:
				DialogUtils.showPhotoDialog(this, this, true);
				break;
		}
	}

	/**
	 * -1 means no source chosen, 0 album, 1 camera. It is set when the picker is launched, not
	 * when it returns, so the last source opened decides what submitUserMsg uploads.
	 */
	private int position = -1;

	//调用相册
	@Override
	public void onAlbumClick() {
		// Opens the album only after storage and camera permission were granted.
		if (couldTakePhoto) {
			initTakePhoto();
			position = 0;
		}
	}

	//调用拍照
	@Override
	public void onCameraClick() {
		// Opens the camera only after permission was granted.
		if (couldTakePhoto) {
			initTakePhoto2();
			position = 1;
		}
	}

	@Override
	public void onCancelClick() {

	}



	@Override
	public void requestDone(DataRepeater repeater, String msg) {
		int status = repeater.getStatusInfo().getStatus();
		String requestTag = repeater.getRequestTag();
		if (Config.GETUSERINFO.equals(requestTag)) {

			if (status == 1) {

				mUserInfo = ParseUtils.parseJson(repeater.getResponseValue(),
						new TypeToken<UserInfo>() {
						}.getType());

				if (mUserInfo != null) {
					// The refreshed user is written back to the cache, so the
					// CacheHelper.getUserInfo call in submitUserMsg sees the new data.
					CacheHelper.putUserInfo(mUserInfo);
					setData();
				}
			} else {

				SchoolCoachHelper.toast("获取用户信息失败");
			}
		} else if ("parent".equals(requestTag)) {//请求国家
			if (status == 1) {
				parentList = ParseUtils.parseJson(repeater.getResponseValue(), new TypeToken<ArrayList<AddressData>>() {
				}.getType());
				if (!CollectionUtil.isEmpty(parentList)) {
					hideProgress();

					// A new picker is built for every reply, preset to the first row.
					pickerView = new OptionsPickerView<>(this);
					pickerView.setPicker(parentList);

					pickerView.setSelectOptions(0);
					pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3) {
							// A country pick shows its name, resets the lower levels and requests
							// that country's provinces under the tag "child".
							hideProgress();
							//返回的分别是三个级别的选中位置
							Country = parentList.get(options1);
							LogWrapper.e(getTAG(), "获取到的城市：" + Country.getRegionName());
							bindUseraddress.setText(Country.getRegionName());
							CountryData = Country;
							ProvinceData = null;
							CityData = null;
							request(Country.getRegionId(), "child");
						}
					});
					pickerView.show();
				} else {
					hideProgress();
					SchoolCoachHelper.toast("获取国家为空");
				}
			} else {
				hideProgress();
				SchoolCoachHelper.toast(msg);
			}

		} else if ("child".equals(requestTag)) {//请求省
			// Progress is hidden before the status check, so a failed reply also clears it.
			hideProgress();
			if (status == 1) {
				childList = ParseUtils.parseJson(repeater.getResponseValue(), new TypeToken<ArrayList<AddressData>>() {
				}.getType());
				if (!CollectionUtil.isEmpty(childList)) {
					hideProgress();
					pickerView2 = new OptionsPickerView<>(this);
					pickerView2.setPicker(childList);
					pickerView2.setSelectOptions(0);
					pickerView2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3) {
							// A province pick sets ProvinceData, leaves CityData as cleared by the
							// country pick, and requests cities under the tag "childchild".
							hideProgress();
							//返回的分别是三个级别的选中位置
							Province = childList.get(options1);
							bindUseraddress.setText(Country.getRegionName() + " " + Province.getRegionName());
							ProvinceData = Province;
							request(Province.getRegionId(), "childchild");
						}
					});
					pickerView2.show();
				} else {
					SchoolCoachHelper.toast("没有省级");
				}
			} else {
				SchoolCoachHelper.toast(msg);
			}

		} else if ("childchild".equals(requestTag)) {//请求城市
			hideProgress();
			if (status == 1) {
				childchildList = ParseUtils.parseJson(repeater.getResponseValue(), new TypeToken<ArrayList<AddressData>>() {
				}.getType());
				if (!CollectionUtil.isEmpty(childchildList)) {
					hideProgress();
					pickerView3 = new OptionsPickerView<>(this);
					pickerView3.setPicker(childchildList);
					pickerView3.setSelectOptions(0);
					pickerView3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3) {
							// Only a city pick sets all three submitted fields together.
							hideProgress();
							//返回的分别是三个级别的选中位置
							City = childchildList.get(options1);
							bindUseraddress.setText(Country.getRegionName() + Province.getRegionName() + City.getRegionName());
							CountryData = Country;
							ProvinceData = Province;
							CityData = City;


						}
					});
					pickerView3.show();
				} else {
					// With no cities, the text shows the country and province joined without a
					// space, and CityData stays null, so the city is sent empty.
					SchoolCoachHelper.toast("没有下级城市");
					bindUseraddress.setText(Country.getRegionName()  +Province.getRegionName());

				}
			} else {
				SchoolCoachHelper.toast(msg);
			}

		}
	}

	/**
	 * Each delete icon clears one EditText; the mapping of id to field is the case list below.
	 */
	@OnClick({R.id.usermsg_imgdelmobile, R.id.usermsg_imgdelemail, R.id.usermsg_imgdelsign})
	public void onDelClicked(View view) {
		switch (view.getId()) {
			case R.id.usermsg_imgdelmobile:
				mMsgName.setText("");
				break;
			case R.id.usermsg_imgdelemail:
				mEmailTv.setText("");
				break;
			case R.id.usermsg_imgdelsign:
				mMEditsign.setText("");
				break;
		}
	}

	/**
	 * Request code for the camera intent, matched in onActivityResult.
	 */
	private static final int REQUEST_TAKE_PHOTO = 2;
	private String mCurrentPhotoPath;

	/**
	 * Acts only when some activity can handle ACTION_IMAGE_CAPTURE. The camera writes to the Uri
	 * passed as EXTRA_OUTPUT, and createImageFile records that path in mCurrentPhotoPath for the
	 * result handler.
	 */
	private void dispatchTakePictureIntent() throws IOException {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				Uri photoURI = Uri.fromFile(createImageFile());
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						photoURI);
				startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
			}
		}
	}

	/**
	 * Only RESULT_OK is handled, so cancelled captures and picks change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//此处的 RESULT_OK 是系统自定义得一个常量
		if (resultCode == RESULT_OK) {
			//拍照返回
			switch (requestCode) {
				case REQUEST_TAKE_PHOTO:
					// For a saved path of "file:/sdcard/cardapk", parsing and getPath yield
					// "/sdcard/cardapk", which is then compressed and kept in file for a position
					// 1 upload.
					Uri imageUri = Uri.parse(mCurrentPhotoPath);
					String path = imageUri.getPath();
					String s = ImageViewUtils.compressImage(path);
					file = new File(s);

					ImageLoadUtils.setImageForError(this, mUserface, s);
					break;
			}
			//相册返回
			if (data != null && requestCode == 1001) {
				strPic1 = Matisse.obtainResult(data).get(0);
				ImageLoadUtils.setImageForError(this, mUserface, strPic1.toString());

			}
		}
	}

	/**
	 * Returns the same fixed path under external storage on every call, so each capture overwrites
	 * the previous one. The "file:" prefix makes Uri.parse yield a file scheme, which getPath
	 * strips later.
	 */
	private File createImageFile() throws IOException {


		File sdcach = Environment.getExternalStorageDirectory();
		String path = sdcach.getPath() + "/cardapk";
		File file2 = new File(path);

		mCurrentPhotoPath = "file:" + file2.getAbsolutePath();
		return file2;
	}

	private static final int REQUEST_CODE_CHOOSE = 23;
	private static final int CAMERA_CODE = 100;
	/**
	 * Album Uri read by submitUserMsg when position is 0 or -1.
	 */
	private Uri strPic1;

	//开启相册选择图片
	private void initTakePhoto() {
		// Single selection of GIF, JPEG or PNG, with its result returned under request code 1001.
		Matisse.from(this)
				.choose(MimeType.of(MimeType.GIF, MimeType.JPEG, MimeType.PNG)) // 选择 mime 的类型
				.theme(R.style.Matisse_Dracula)
				.countable(false)
				.maxSelectable(1)
				.imageEngine(new PicassoEngine())
				.forResult(1001);
	}

	//开启相机拍照
	private void initTakePhoto2() {
		// An IOException from creating the file is swallowed, and no camera is launched.
		try {
			dispatchTakePictureIntent();
		} catch (IOException e) {
			return;
		}
	}


	private void requestPhotoPermissions() {

		// Code 1102 links this request to the @PermissionSuccess and @PermissionFail methods
		// below.
		PermissionGen.with(this)
				.addRequestCode(1102)
				.permissions(
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA)
				.request();

	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// PermissionGen uses the request code to call the annotated method that matches.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}


	/**
	 * Stays false until the success callback runs; the album and camera handlers check it.
	 */
	private Boolean couldTakePhoto = false;


	@PermissionSuccess(requestCode = 1102)
	public void doSomething() {
		couldTakePhoto = true;
	}

	@PermissionFail(requestCode = 1102)
	public void doFailSomething() {
		// On denial, shows a toast and keeps photo actions disabled.
		Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_SHORT).show();
		couldTakePhoto = false;
	}

	@OnClick(R.id.usermsg_imgdelname)
	public void onViewClicked() {
		// The name-delete icon clears the real-name field.
		mRealnameTv.setText("");
	}
}
