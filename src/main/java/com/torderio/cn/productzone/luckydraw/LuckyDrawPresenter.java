/*
 * Drives a lucky-draw header: it loads the coin balance, participant count, rules, recent records
 * and the user's own records into an AutoRollHeaderBinding, and animates a wheel around each draw.
 * A background thread started in the constructor ticks every 12 ms and reads the volatile flags
 * waitingForResult and resultReady. While waiting it spins the wheel at a constant speed, and once
 * a result is ready it slows down to the sector chosen by targetIndex, then posts showResultDialog
 * to rotationHandler. startDraw sets the waiting flag, and 3 s later pollResult begins asking for
 * the result. setBinding must be called before any load or draw, and stop ends the thread.
 */
package com.torderio.cn.productzone.luckydraw;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.LuckyDrawClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.AutoRollHeaderBinding;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawDrawingRequest;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawDrawingResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawJoinCountResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRecordsResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawResultResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRuleResponse;
import com.torderio.cn.productzone.model.luckydraw.MyDrawRecordsResponse;
import com.torderio.cn.productzone.ui.adapter.luckydraw.DrawingRecordAdapter;
import com.torderio.cn.productzone.ui.adapter.luckydraw.MyDrawingRecordAdapter;
import com.torderio.cn.productzone.ui.dialog.LuckyDrawResultDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import rx.Observer;

public class LuckyDrawPresenter extends BaseViewModel {
    /**
     * Maps a 1-based result index to a sector number, with 45° per sector (8 × 45 = 360). Index 1
     * gives sector 0 (0°) and index 2 gives sector 7 (315°). targetIndex must be 1 to 8 for the
     * lookup at rotationThread to stay in bounds.
     */
    private int[] rotationSectors = {0, 7,6,5,4,3,2,1};
    /**
     * Keeps rotationThread's loop going; stop() sets it to false.
     */
    boolean running= true;
    /**
     * Both flags are written from request callbacks and read on rotationThread, hence volatile.
     * waitingForResult selects the constant spin and resultReady selects the slow-down.
     */
    public volatile boolean waitingForResult=false;
    public volatile boolean resultReady=false;
    public int coinValue;

    public static String TYPE_SIGN_IN="SIGN_IN";
    public static String TYPE_COIN="COIN";
    public static String TYPE_AGAIN="AGAIN";


    public LuckyDrawRecordsResponse recordsResponse;
    public MyDrawRecordsResponse myRecordsResponse;
    /**
     * The background thread never touches views. It sends the angle in degrees as msg.what, and
     * this handler applies it to imageF on the thread that created the presenter.
     */
    Handler rotationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.imageF.setRotation(msg.what);
        }
    };

    public LuckyDrawRuleResponse ruleResponse;
    AutoRollHeaderBinding binding;

    LuckyDrawResultResponse resultResponse;

    Dialog resultDialog;

    public LuckyDrawPresenter(Context context) {
        super(context);
        rotationThread.start();
    }

    /**
     * currentAngle stays in 0..356 in steps of 4 during the constant spin. The default targetIndex
     * of 8 maps to sector 1, which is 45°.
     */
    int currentAngle=0;
    int targetIndex=8;

    /**
     * The float angle used while slowing down. It starts from currentAngle, so the wheel continues
     * from wherever it was spinning.
     */
    float rotation=0;
    Thread rotationThread=new Thread()
    {
        @Override
        public void run() {
            while (running)
            {
                if (resultReady)
                {
                    // Clearing this stops the constant-spin branch from taking over again once the
                    // slow-down finishes.
                    waitingForResult=false;
                    // The wheel travels to the sector angle plus 720°, that is two extra full
                    // turns before stopping.
                    int anglePost=rotationSectors[targetIndex-1]*45;
                    // Each step shrinks linearly from 4° toward 1° as the angle nears the end. For
                    // index 2 the end is 315 + 720 = 1035: from 0 the step is 3 × 1 + 1 = 4, and
                    // at 517.5 it is 3 × 0.5 + 1 = 2.5.
                    rotation+=3*(1-((rotation/(anglePost+8*90))))+1;
                    // The slow-down ends within 2° of the end angle. The wheel then snaps to
                    // anglePost, which matches the end angle because 720 is a whole number of
                    // turns, and both angles reset for the next draw.
                    if((rotation+2)<anglePost+8*90)
                    {
                        rotationHandler.sendEmptyMessage((int)rotation);
                    }
                    else
                    {
                        resultReady=false;
                        rotationHandler.sendEmptyMessage(anglePost);
                        currentAngle=0;
                        rotation=0;
                        // showResultDialog builds and shows a dialog, so it runs through the
                        // handler rather than on this background thread.
                        rotationHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showResultDialog();
                            }
                        });
                    }
                }
                else if(waitingForResult)
                {
                    // A 4° step every 12 ms tick gives roughly 333° per second, wrapping to 0 at
                    // 360.
                    currentAngle+=4;
                    if (currentAngle>=360)
                    {
                        currentAngle=0;
                    }
                    // Keeping rotation in step with the spin means the slow-down starts from the
                    // current position without a jump.
                    rotation=currentAngle;

                   rotationHandler.sendEmptyMessage(currentAngle);
                }
                // The sleep sets the tick rate. An interrupt is only printed, and the loop keeps
                // running while running is true.
                try {
                    Thread.sleep(12);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * A null response leaves coinValue and the label unchanged. Otherwise the balance is stored
     * and shown as the tab_my_coin text, a colon and the number.
     */
    public void loadCoinValue(){
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerCoinValue(), new Observer<GetCustomerCoinValueResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName,"requestCoinValue onError:"+throwable.getMessage(),throwable);
            }

            @Override
            public void onNext(GetCustomerCoinValueResponse response) {
                LogUtil.logWarn(MainApplication.appName,"requestCoinValue onNext:"+response);
                if (response!=null) {
                    {
                        int coins=response!=null?response.getCoinValue():0;
                        coinValue=coins;
                        binding.textB.setText(context.getString(R.string.tab_my_coin)+":"+coins);
                    }
                }
            }
        });
    }

    public void loadJoinCount() {
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().getJoinCount(), new Observer<LuckyDrawJoinCountResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "LuckyDrawJoinCount onError:" + throwable.getMessage(), throwable);
            }

            @Override
            public void onNext(LuckyDrawJoinCountResponse drawJoinCountResponse) {
                if (drawJoinCountResponse != null) {
                    // The user count is converted to text by concatenating it with an empty
                    // string.
                    binding.titleA.setText(drawJoinCountResponse.getUserCount() + "");

                }
            }
        });
    }

    public void loadMyRecords(){
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().getMyDrawRecords(1, 10000), new Observer<MyDrawRecordsResponse>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "LuckyDrawRecordMy onError:" + throwable.getMessage(), throwable);
            }

            @Override
            public void onNext(MyDrawRecordsResponse response) {
                // The response is stored even when null. The adapter is replaced only when a list
                // is present, so otherwise the previous adapter stays in place.
                myRecordsResponse=response;
                if (response!=null&&response.getList()!=null)
                {
                    MyDrawingRecordAdapter adapter=new MyDrawingRecordAdapter(response.getList(),context);
                    binding.secondBannerRoll.setAdapter(adapter);
                }
            }
        });
    }

    /*
    * After the recent records are loaded, the user's own records are loaded too.
    * */
    public void loadRecentRecords(){
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().getTopRecords(), new Observer<LuckyDrawRecordsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "LuckyDrawRecordTop onError:" + throwable.getMessage(), throwable);
            }

            @Override
            public void onNext(LuckyDrawRecordsResponse response) {
                recordsResponse = response;
                View noContent = binding.bannerContainer.findViewById(R.id.tips_content);
                // The list is shown only when it is non-empty, and auto-roll starts only for more
                // than five items. The tips_content view is hidden or shown to match.
                if (response != null && response.getList() != null&& response.getList().size()>0) {
                    DrawingRecordAdapter drawingRecordAdapter = new DrawingRecordAdapter(response.getList(), context);
                    binding.bannerRoll.setAdapter(drawingRecordAdapter);
                    binding.bannerRoll.setItemHeight(DensityUtil.dp2px(context, 25));
                    if (response.getList().size() > 5) {
                        binding.bannerRoll.startAutoRoll(binding.bannerRoll);
                    }
                    noContent.setVisibility(View.GONE);
                }
                else
                {
                    noContent.setVisibility(View.VISIBLE);
                }

                // Own records are requested only after the recent records arrive, even if that
                // list is empty. An error in the recent-records request means neither list is
                // refreshed.
                loadMyRecords();
            }
        });
    }



    /**
     * Does nothing when resultResponse is null. For example, if loadResult fails, the wheel still
     * stops at the previous targetIndex but no dialog appears.
     */
    public void showResultDialog()
    {
        if (resultResponse==null)
            return;
        // The branches below cover types 1 to 4. Any other type leaves dialogData at its defaults,
        // yet the dialog is still shown.
        int type=resultResponse.getType();
        LuckyDrawResultDialog.DialogResultData dialogData=new LuckyDrawResultDialog.DialogResultData();
        /*type 4 is a failed draw; any other result refreshes the records*/
        if (type!=4)
        {
            loadRecentRecords();
        }
        if(type==4)//fail
        {
            dialogData.header_res_img=R.mipmap.icon_regret_dialog;
            dialogData.title=context.getResources().getString(R.string.lucky_dialog_draw_fail);
            dialogData.message=context.getResources().getString(R.string.lucky_dialog_draw_fail_message);
            dialogData.isSuccess=false;
            dialogData.text_btn=context.getResources().getString(R.string.lucky_dialog_draw_fail_btn);
        }
        else if (type==3)//again
        {
            dialogData.header_res_img=R.mipmap.icon_gift_dialog;

            dialogData.title=context.getResources().getString(R.string.lucky_dialog_draw_success);
            dialogData.message=context.getResources().getString(R.string.lucky_dialog_draw_success_again_message);
            dialogData.isSuccess=true;
            dialogData.text_btn=context.getResources().getString(R.string.lucky_dialog_draw_success_again_btn);
        }
        else if (type==2)//coin
        {
            dialogData.header_res_img=R.mipmap.icon_gift_dialog;
            dialogData.title=context.getResources().getString(R.string.lucky_dialog_draw_success);
            dialogData.message=context.getResources().getString(R.string.lucky_dialog_draw_success_coin_message,""+resultResponse.getCoinValue());
            dialogData.isSuccess=true;
            dialogData.text_btn=context.getResources().getString(R.string.lucky_dialog_draw_success_coin_btn);
        }
        else if (type==1)//product
        {
            dialogData.header_res_img=R.mipmap.icon_gift_big_dialog;
            dialogData.title=context.getResources().getString(R.string.lucky_dialog_draw_success);
            dialogData.message=context.getResources().getString(R.string.lucky_dialog_draw_success_product_message,""+resultResponse.getAwardName());
            dialogData.isSuccess=true;
            dialogData.text_btn=context.getResources().getString(R.string.lucky_dialog_draw_success_product_btn);
            dialogData.successURL=resultResponse.getImage();
        }
        // The balance is reloaded for every result type, because a draw can change the coin count.
        loadCoinValue();
        // The click handler first dismisses the dialog. Type 1 then opens the address screen with
        // the result id, and type 3 starts another draw of type AGAIN; types 2 and 4 do nothing
        // more.
        resultDialog= new LuckyDrawResultDialog.Builder(context).create(dialogData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(resultDialog!=null)
                    resultDialog.dismiss();
                switch (type)
                {
                    case 1://product
                        accountStore.openLuckyDrawAddress(resultResponse.getId());
                        break;
                    case 2://coin
                        break;
                    case 3://again
                        startDraw(TYPE_AGAIN);
                    case 4://failed
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        resultDialog.show();
    }

    /**
     * Only the flag changes, so the thread exits within about one 12 ms tick, after any message it
     * has already sent.
     */
    public void stop()
    {
        running =false;
    }

    public void setBinding(AutoRollHeaderBinding binding){
        this.binding=binding;
    }
    /**
     * Reports the click, then sends a draw request of the given type. A response with no error and
     * code 0 starts the spin; otherwise the server's msg is toasted if present. Network errors are
     * only logged.
     */
    public void startDraw(String type){
        TrackReporter.getInstance().clickLuckyDraw();
        LuckyDrawDrawingRequest drawingRequest=new LuckyDrawDrawingRequest();
        drawingRequest.setType(type);
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().drawLottery(drawingRequest), new Observer<LuckyDrawDrawingResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName,"LuckyDrawDrawing onError:"+throwable.getMessage(),throwable);
            }

            @Override
            public void onNext(LuckyDrawDrawingResponse drawingResponse) {
                if (drawingResponse!=null&&drawingResponse.getError()==null&&drawingResponse.getCode()==0)
                {

                    // While a spin is already waiting, a further successful draw response does not
                    // reset state or start a second polling chain.
                    if(!waitingForResult) {
                        waitingForResult= true;
                        resultReady=false;
                        retryCount=0;
                        currentAngle=0;
                        // Clearing the previous result means a stale response can never feed the
                        // dialog for this draw.
                        resultResponse=null;
                        rotationHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollResult(drawingResponse.getId());
                            }
                        }, 3000);
                    }

                }
                else if (drawingResponse!=null&&drawingResponse.getMsg()!=null)
                {
                    toaster.showToast(drawingResponse.getMsg());
                }
            }
        });
    }

    int retryCount=0;

    /**
     * Uses getThanksResult as the fallback once polling has run out. Any non-null response, and
     * any error, sets resultReady, so the wheel always stops. On error, targetIndex keeps its old
     * value and resultResponse stays null.
     */
    public void loadResult(String id) {
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().getThanksResult(id), new Observer<LuckyDrawResultResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "LuckyDrawResult onError:" + throwable.getMessage(), throwable);
                //Stop view
                resultReady=true;
            }

            @Override
            public void onNext(LuckyDrawResultResponse resultResponse) {
                if (resultResponse != null) {

                    resultReady=true;
                    targetIndex = resultResponse.getIndex();
                    LuckyDrawPresenter.this.resultResponse = resultResponse;

                }
            }
        });
    }
    /**
     * retryCount is reset by startDraw. Calls 1 to 9 query getDrawResult, and the tenth call goes
     * to loadResult instead and resets the counter.
     */
    public void pollResult(String id)
    {
        retryCount++;
        if (retryCount>=10)
        {
            loadResult(id);
            retryCount=0;
            return;
        }
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().getDrawResult(id), new Observer<LuckyDrawResultResponse>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "LuckyDrawResult onError:" + throwable.getMessage(), throwable);
                // A failed request retries after 2 s and counts toward the ten-attempt limit, just
                // like a result that is not ready yet.
                rotationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollResult(id);
                    }
                }, 2000);
            }
            @Override
            public void onNext(LuckyDrawResultResponse resultResponse) {
                // Only status 2 is accepted as final, and its index becomes the wheel's target.
                // Any other status, or a null response, polls again after 2 s.
                if (resultResponse != null&&resultResponse.getStatus()==2)
                {
                    resultReady=true;
                    targetIndex=resultResponse.getIndex();
                    LuckyDrawPresenter.this.resultResponse=resultResponse;
                }
                else
                {
                    rotationHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollResult(id);
                        }
                    }, 2000);
                }
            }
        });

    }

    /**
     * The rule image is loaded into imageF, the view the wheel animation rotates. With isAutoDraw
     * set, a SIGN_IN draw starts at once. imageA becomes clickable only after a non-null rule
     * response, and errors are only logged.
     */
    public void loadRule(boolean isAutoDraw){
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().getRules(), new Observer<LuckyDrawRuleResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName,"LuckyDrawActivity onError:"+throwable.getMessage(),throwable);
            }

            @Override
            public void onNext(LuckyDrawRuleResponse luckyDrawRuleResponse) {
                if (luckyDrawRuleResponse!=null)
                {
                    ruleResponse=luckyDrawRuleResponse;
                    GlideUtil.loadImage(ruleResponse.getImage(),binding.imageF);
                    if(isAutoDraw) {
                        startDraw(TYPE_SIGN_IN);
                    }
                    binding.imageA.setClickable(true);
                }

            }
        });
    }
}
