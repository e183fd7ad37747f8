/*
 * Backs the editable profile screen. loadProfile copies the cached login profile into observable
 * fields and writes some values straight into binding views, so setBinding must come first.
 * updateBirthDay and updateSex send changes through UserApi behind one progress dialog, then copy
 * the returned value into the app's cached LoginResponse. Sex 0 is shown as female and any other
 * value as male.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentMyInfoBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UpdateNickNameResponse;
import com.torderio.cn.productzone.model.user.setBirthDayRequest;
import com.torderio.cn.productzone.model.user.setSexRequest;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import rx.Observer;

public class UserInfoViewModel extends BaseViewModel {
    public ObservableField<String> nickName=new ObservableField<>();
    public ObservableField<String> sex=new ObservableField<>();
    public ObservableField<String> bindingStatus=new ObservableField<>();
    public ObservableField<String> phoneNumber=new ObservableField<>();
    public ObservableField<String> region=new ObservableField<>();
    private Context mContext;
    /**
     * Shared by both update requests; touches outside it do not close it. Each request shows it
     * and cancels it in onNext or onError.
     */
    private ProgressDialog progressDialog;
    private FragmentMyInfoBinding binding;

    public UserInfoViewModel(Context context) {
        super(context);
        mContext=context;
        progressDialog=new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        onLoad();
    }
    /**
     * The birthday string is sent as given, and the reply is read as an UpdateNickNameResponse.
     */
    public void updateBirthDay(String birthDay){
        setBirthDayRequest setBirthDayRequest = new setBirthDayRequest();;
        setBirthDayRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        setBirthDayRequest.setBirthDay(birthDay);
        progressDialog.setMessage(mContext.getString(R.string.login_setting_birth));
        progressDialog.show();
        CacheHelper.getInstance().subscribe(UserApi.getInstance().setBirthday(setBirthDayRequest), new Observer<UpdateNickNameResponse>() {
            @Override
            public void onNext(UpdateNickNameResponse response) {
                progressDialog.cancel();
                LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
                // Only the birthday is copied; when the cached login or either profile is missing,
                // nothing is copied.
                if(loginResponse!=null&&loginResponse.getProfile()!=null&&response.getProfile()!=null){
                    loginResponse.getProfile().setBirthDay(response.getProfile().getBirthDay());
                }
                // The cached response is stored again whether or not the birthday was copied.
                MainApplication.getInstance().setLoginResponse(loginResponse);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getArticleListRequest onError " + e.getMessage(), e);
                progressDialog.cancel();
            }
        });
    }
    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * 解析个人信息
     */
    public void loadProfile(){
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
       if(loginResponse!=null){
           ProfileBean profileBean = loginResponse.getProfile();
           if(profileBean!=null){
               nickName.set(profileBean.getNickName());

               if(TextUtils.isEmpty(profileBean.getBirthDay())){
                   // Birthday goes to binding.nameText as is, with a fixed placeholder when empty.
                   binding.nameText.setText("未设定");
               }else{
                   binding.nameText.setText(profileBean.getBirthDay());
               }
               // 0 shows female, any other value male.
               if(profileBean.getSex()==0){
                   sex.set("女");
               }else{
                   sex.set("男");
               }
               String intro = profileBean.getIntro();
               // An empty intro shows the placeholder in color_7b6ec6 at size 16; otherwise the
               // intro in color_666666 at size 13. setTextSize treats these as scaled pixels.
               if(TextUtils.isEmpty(intro)){
                   binding.commentText.setText("未设定");
                   binding.commentText.setTextColor(mContext.getResources().getColor(R.color.color_7b6ec6));
                   binding.commentText.setTextSize(16);
               }else {
                   binding.commentText.setText(intro);
                   binding.commentText.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                   binding.commentText.setTextSize(13);
               }

               String string = profileBean.getPhoneNumber();
               if (string != null && string.length()>7){
                   // Example: "13812345678" becomes "138****5678"; shorter numbers are shown
                   // whole.
                   string = string.substring(0, 3)+"****"+string.substring(7,string.length());
               }
               phoneNumber.set(string);
               if(StringUtils2.isEmpty(profileBean.getUnionId())){
                   bindingStatus.set(mContext.getString(R.string.my_info_no_binding));
               }else {
                   bindingStatus.set(mContext.getString(R.string.my_info_binding));
               }
              // Only the province id is checked; city and county ids go to AppUtil as they are.
              // The result is the province, city and county names, each followed by a space.
              if(!StringUtils2.isEmpty(profileBean.getRegionProvinceID())){
                  String provinceName;
                  String cityName;
                  provinceName = AppUtil.getProvinceName(mContext,profileBean.getRegionProvinceID())+" ";
                  cityName = provinceName+AppUtil.getCityName(mContext,profileBean.getRegionCityID())+" ";
                  String county = cityName+AppUtil.getCountyName(mContext,profileBean.getRegionCountyID())+" ";
                  region.set(county);
              }else {
                  region.set(mContext.getString(R.string.no_choice_tip));
              }
           }

       }
    }
    public void openNickNameEditor(){
       accountStore.openNicknameUpdate();
    }
    /**
     * Boy sends sex 1, girl sends 0, cancel only closes. The choice dialog is cancelled before the
     * request shows the progress dialog.
     */
    public void showSexDialog(){
        PopBottomDialog dialog = new PopBottomDialog(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_sex, null, false);
        TextView txt_boy = (TextView) inflate.findViewById(R.id.txt_boy);
        TextView txt_girl = (TextView) inflate.findViewById(R.id.txt_girl);
        TextView txt_cancel = (TextView) inflate.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        txt_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                updateSex(1);
            }
        });
        txt_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                updateSex(0);
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }
    /**
     * Same flow as updateBirthDay, but for sex, and also refreshes the displayed sex.
     */
    private void updateSex(int sexInt){
        setSexRequest setSexRequest = new setSexRequest();;
        setSexRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        setSexRequest.setSex(sexInt);
        progressDialog.setMessage(mContext.getString(R.string.login_setting_sex));
        progressDialog.show();
        CacheHelper.getInstance().subscribe(UserApi.getInstance().setSex(setSexRequest), new Observer<UpdateNickNameResponse>() {
            @Override
            public void onNext(UpdateNickNameResponse response) {
                progressDialog.cancel();
                LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
                if(loginResponse!=null&&loginResponse.getProfile()!=null&&response.getProfile()!=null){
                    loginResponse.getProfile().setSex(response.getProfile().getSex());
                }
                // Stored again even when nothing was copied.
                MainApplication.getInstance().setLoginResponse(loginResponse);
                // The display follows the server's returned sex, not the requested value; a reply
                // without a profile leaves it unchanged.
                if(response.getProfile()!=null&&response.getProfile().getSex()==0){
                    sex.set("女");
                }else if(response.getProfile()!=null){
                    sex.set("男");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getArticleListRequest onError " + e.getMessage(), e);
                progressDialog.cancel();
            }
        });
    }

    /**
     * Must be called before loadProfile, which writes into these views.
     */
    public void setBinding(FragmentMyInfoBinding binding) {
        this.binding = binding;
    }
}
