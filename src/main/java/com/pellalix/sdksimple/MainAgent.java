/*
 * Bridges the game's channel-agent layer to QuickSDK, which handles login, account switching,
 * logout, payment, role reporting and exit. The constructor captures the host activity, and
 * onCreate starts the SDK and registers its notifiers before prefetching a goods-name table over
 * HTTP. QuickSDK notifier callbacks share uid, token and isChange with Login, so an account switch
 * is reported back as a game login on the next Login call. Mai builds an order whose display name
 * comes from the prefetched JSON table. The order also uses role data from the last OnUserInfoGet
 * and the create time saved by setRoleData.
 */
package com.pellalix.sdksimple;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.MaiRequest;
import com.pellalix.channelagent.UserInfo;
import com.pellalix.utility.Debugger;
import com.pellalix.utility.Scheduler;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAgent extends Accessor {

    /**
     * Passed together with Product_Key to Sdk.init in onCreate.
     */
    public static String Product_Code="YOUR_PRODUCT_CODE";

    public static String Product_Key="YOUR_PRODUCT_KEY";


    /**
     * Gates only cLogd; the many Log.i calls in this class ignore it.
     */
    private static  boolean log=true; //关闭可以禁止log输出

    private Activity myActivity;
    /**
     * Set true by the switch-account notifier, then read and reset by the next Login; a logout
     * success also resets it.
     */
    private boolean isChange = false; //是否切换的标志
    /**
     * Credentials from the latest SDK login or switch. They are cleared once a switched login is
     * reported and on logout success.
     */
    private String token ;
    private String uid;
    /**
     * Underscore-separated parts of the current order id, left over after the account-id prefix is
     * removed in Mai.
     */
    private String[] goodslist;
    private JSONObject goodsObject;
    /**
     * Sent as the callback URL on every order built in Mai.
     */
    private String call="http://game.example/aml/pay.php";//支付回调地址
    /**
     * Raw body of the goods-table response. It stays null until a fetch succeeds and is
     * overwritten by each later response.
     */
    private String goodsResponse;
    private String GoodsUrl="http://game.example/aml/goods.php";




    /**
     * Debug logging routed through Debugger, silenced when log is false.
     */
    static  void     cLogd(String  l)
    {
        if(log)
        {
            Debugger.LogD(l);
        }
    }

    /**
     * MainActivity.Get() must already return the running activity when this agent is constructed,
     * since every SDK call uses it.
     */
    public MainAgent() {
        myActivity = MainActivity.Get();
    }

    private UserInfo  userInfo;

    /**
     * Order matters: the SDK gets onCreate first, and notifiers are registered before init so that
     * init's result reaches them. The goods table is fetched last.
     */
    public void    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        Sdk.getInstance().onCreate(myActivity);
        initQKNotifiers();
        Sdk.getInstance().init(myActivity, Product_Code, Product_Key);
        netgoods();
    }
    /**
     * Fires an asynchronous GET with a fresh client and returns at once. A network failure is
     * dropped silently, leaving goodsResponse unchanged.
     */
    private  void      netgoods(){

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(GoodsUrl).get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread, not the main thread, and stores the whole body
                // as a string for Mai to parse later.
                goodsResponse=response.body().string();
            }
        });
    }


    /**
     * Normally opens the SDK login UI. After an account switch it does not; it reports the
     * credentials the switch notifier stored instead.
     */
    @Override
    public void Login() {
        Scheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isChange) { //不是切换账号的情况
                    User.getInstance().login(myActivity);
                } else {
                    isChange = false;//切换账号的情况，重置mGameSDK中的用户信息
                    // With no stored uid nothing is reported, though isChange has already been
                    // reset, so the next Login shows the SDK login UI.
                    if (!TextUtils.isEmpty(uid)) {  //调用游戏登录接口
                        LoginData loginData = new LoginData();
                        loginData.SetToken(token);
                        loginData.SetAccountId(uid);
                        loginData.AddCustomMap("Token2", String.valueOf(Extend.getInstance().getChannelType()));
                        Accessor.Singleton().LoginCallBack(loginData);
                        // Clearing prevents the switched credentials from being reported a second
                        // time.
                        uid = "";
                        token = "";

                    }

                }
            }
        });
    }



    @Override
    public void Logout() {
        Scheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cLogd("开始登出...");
                User.getInstance().logout(myActivity);
            }
        });
    }

    /**
     * Ignored by this agent; payments go through Mai.
     */
    @Override
    public void Charge(String s, String s1, int i) {
        return;
    }

    /**
     * Mai and setRoleData read this object without a null check, so it must arrive before either
     * runs.
     */
    @Override
    public void OnUserInfoGet(UserInfo userInfo) {
        this.userInfo=userInfo;
    }

    /**
     * Builds a QuickSDK order plus role info on the main thread and starts payment. The goods name
     * is looked up from the prefetched table where the order id allows it.
     */
    @Override
    public void Mai(final MaiRequest maiRequest) {
        cLogd("开始支付..." + maiRequest);
        Log.i("商品名称返回：",String.valueOf(goodsResponse));
        Scheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int moneyAmount = maiRequest.GetMoneyAmount();
                String roleId = Integer.toString(userInfo.GetRoleId());
                String roleName = userInfo.GetRoleName();
                String Orderid=maiRequest.GetOrderId();
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(String.valueOf(userInfo.GetZoneId()));
                gameRoleInfo.setServerName(userInfo.GetZoneName());
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID(roleId);
                gameRoleInfo.setGameUserLevel(String.valueOf(userInfo.GeteRoleLevel()));
                gameRoleInfo.setVipLevel(String.valueOf(userInfo.GetVip()));
                gameRoleInfo.setGameBalance(String.valueOf(userInfo.GetDiamond()));
                gameRoleInfo.setPartyName(userInfo.GetPartyName());
                Log.i("getRoleCreateTime", "=============" + gameRoleInfo.getRoleCreateTime());
                Log.i("时间戳", "=============" + System.currentTimeMillis()/1000);
                // Falls back to the roleCreateTime field, which only setRoleData fills, so a role
                // event must come before payment for the create time to be set.
                if (gameRoleInfo.getRoleCreateTime() != null && !gameRoleInfo.getRoleCreateTime().equals("")) {
                    gameRoleInfo.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
                } else {
                    gameRoleInfo.setRoleCreateTime(roleCreateTime);
                }
                //Order参数信息
                OrderInfo orderInfo = new OrderInfo();
                // Each money unit is worth 1000 ingots; for example, moneyAmount 6 gives a count
                // of 6000 and the default name "6000 元宝".
                int ingotCount=moneyAmount*1000;
                orderInfo.setGoodsName(ingotCount+" 元宝");
                orderInfo.setGoodsDesc(ingotCount+" 元宝");
                //游戏订单信息
                String Accountid=userInfo.GetAccountId();
                // For example, account "u1" and order "u1_a_b_c_d_e_f_9_3" leave
                // "a_b_c_d_e_f_9_3", which splits into 8 parts with category "9" and item "3".
                String ordernew=Orderid.replace(Accountid+"_","");
                goodslist=ordernew.split("_");
                // The refetch is asynchronous, so this order still sees an empty response and
                // takes the ingot-name fallback below.
                if(TextUtils.isEmpty(goodsResponse)){
                    netgoods();
                }
                if (!TextUtils.isEmpty(goodsResponse)) {
                    // Six-part ids keep the ingot name. Ids of 7 parts, or fewer than 6, match
                    // neither branch and keep the ingot name set above.
                    if (goodslist.length==6){
                        orderInfo.setGoodsName(ingotCount+" 元宝");
                        orderInfo.setGoodsDesc(ingotCount+" 元宝");
                    }else if (goodslist.length>=8){
                        try {
                            JSONObject jsonObject = new JSONObject(goodsResponse);
                            // The table nests as: top key "1", then a category keyed by the
                            // second-to-last id part, then item names inside that category.
                            JSONObject dayJsonObject = new JSONObject(jsonObject.getString("1"));//第一大类
                            try {
                                goodsObject = new JSONObject(dayJsonObject.getString(goodslist[goodslist.length -2]));//第二大类
                            }catch (Exception e){
                                // An unknown category yields an empty object and the gift-pack
                                // name. For categories "8", "9" and "10" the getString below then
                                // throws, the outer catch takes it, and the gift-pack name stays.
                                goodsObject = new JSONObject();//表中无此类：不用上一单的商品
                                orderInfo.setGoodsName(moneyAmount + "元礼包");
                                orderInfo.setGoodsDesc(moneyAmount + "元礼包");
                            }
                            // Category "8" uses its item "0" verbatim. Categories "9" and "10"
                            // prefix it with the amount; for example, 6 and "X" give "6元X".
                            if (goodslist[goodslist.length -2].equals("8")){
                                orderInfo.setGoodsName(goodsObject.getString("0"));
                                orderInfo.setGoodsDesc(goodsObject.getString("0"));
                            }else if (goodslist[goodslist.length -2].equals("9")){
                                orderInfo.setGoodsName(moneyAmount + "元" +goodsObject.getString("0"));
                                orderInfo.setGoodsDesc(moneyAmount + "元" +goodsObject.getString("0"));
                            }else if (goodslist[goodslist.length -2].equals("10")){
                                orderInfo.setGoodsName(moneyAmount + "元" +goodsObject.getString("0"));
                                orderInfo.setGoodsDesc(moneyAmount + "元" +goodsObject.getString("0"));
                            } else {
                                // Any other category looks up the item named by the last id part,
                                // falling back to "<amount>元礼包" when that key is missing.
                                try {
                                    orderInfo.setGoodsName(goodsObject.getString(goodslist[goodslist.length - 1]));
                                    orderInfo.setGoodsDesc(goodsObject.getString(goodslist[goodslist.length - 1]));
                                }catch (Exception e){
                                    orderInfo.setGoodsName(moneyAmount + "元礼包");
                                    orderInfo.setGoodsDesc(moneyAmount + "元礼包");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    orderInfo.setGoodsName(ingotCount+" 元宝");
                    orderInfo.setGoodsDesc(ingotCount+" 元宝");
                }
                // The game order id is passed both as the CP order id and as the extras field, so
                // the pay notifier gets it back either way.
                orderInfo.setCpOrderID(Orderid);//订单号
                orderInfo.setCount(ingotCount);//购买数量
                orderInfo.setAmount(moneyAmount);//金额
                // The goods id is just the amount as a string; for example, 6 becomes "6".
                orderInfo.setGoodsID(moneyAmount+"");//商品ID
                orderInfo.setExtrasParams(Orderid);//应用自定义数据域，用于应用号额外信息
                orderInfo.setCallbackUrl(call);
                // Payment exceptions are only printed; nothing is reported back to the game.
                try {
                    Payment.getInstance().pay(myActivity, orderInfo,gameRoleInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps game behaviours to setRoleData types 1 to 3; any other behaviour string is ignored.
     */
    @Override
    public void OnBehaviourTrigger(String behaviour) {
        cLogd("角色信息上传...");
        switch (behaviour) {
            case "CreateRole":
                setRoleData(1);
                break;
            case "RoleLogin":
                setRoleData(2);
                break;
            case "LevelUp":
                setRoleData(3);
                break;
        }
    }

    /**
     * Cached from the last role event and reused by Mai's role info.
     */
    private String roleCreateTime;

    /**
     * Builds the role snapshot on the calling thread from userInfo, then submits it on the main
     * thread. The boolean argument is true only for role creation (type 1).
     */
    private void setRoleData(final int type) {
        String roleId = Integer.toString(userInfo.GetRoleId());
        String roleName = userInfo.GetRoleName();
        String partyName = userInfo.GetPartyName();
        String zoneName = userInfo.GetZoneName();
        roleCreateTime = userInfo.GetRoleCreateTime();
        final GameRoleInfo gameRoleInfo = new GameRoleInfo(); //GameRoleInfo游戏角色信息类
        gameRoleInfo.setServerID(String.valueOf(userInfo.GetZoneId())); //设置角色所在服务器id(int类型转String)
        gameRoleInfo.setServerName(zoneName);// 设置角色所在服务器名称
        gameRoleInfo.setGameRoleName(roleName);// 设置游戏角色名
        gameRoleInfo.setGameRoleID(roleId);// 设置角色id（int类型转string）
        gameRoleInfo.setGameBalance(String.valueOf(userInfo.GetDiamond()));// 设置角色游戏内货币余额
        gameRoleInfo.setVipLevel(String.valueOf(userInfo.GetVip()));// 设置角色vip等级
        gameRoleInfo.setGameUserLevel(String.valueOf(userInfo.GeteRoleLevel()));// 设置角色游戏内等级
        gameRoleInfo.setPartyName(partyName);// 角色所在公会名称
        Log.i("时间戳", "=============" + System.currentTimeMillis() / 1000);
        if (gameRoleInfo.getRoleCreateTime() != null && !gameRoleInfo.getRoleCreateTime().equals("")) {
            gameRoleInfo.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
        } else {
            gameRoleInfo.setRoleCreateTime(roleCreateTime);// 角色创建时间(秒,数据类型为String)
        }
        gameRoleInfo.setRoleCreateTime(roleCreateTime);// 角色创建时间(秒,数据类型为String)
        gameRoleInfo.setPartyId("0"); //设置角色所在帮派id，没有则传”0”(int类型转String)
        gameRoleInfo.setGameRoleGender("男"); //设置用户性别
        gameRoleInfo.setGameRolePower("38"); //设置角色战力，没有则传”0”(int类型转String)
        gameRoleInfo.setPartyRoleId("11"); //设置角色在公会中的职位id(int类型转String)
        gameRoleInfo.setPartyRoleName("帮主");//角色在公会中的职位名称
        gameRoleInfo.setProfessionId("38"); //职业id(int类型转String)
        gameRoleInfo.setProfession(userInfo.GetProfession());//职业名，如魔法师
        gameRoleInfo.setFriendlist("无");
        Scheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1://创建角色时调用
                        User.getInstance().setGameRoleInfo(myActivity,
                                gameRoleInfo, true);
                        break;
                    case 2://角色登录时调用
                    case 3://升级角色调用
                        User.getInstance().setGameRoleInfo(myActivity,
                                gameRoleInfo, false);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * No setup here; SDK init already ran in onCreate.
     */
    @Override
    public void Init() {
        Scheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Each lifecycle hook below calls the base class first, then forwards the same event to the
     * SDK with the captured activity.
     */
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(myActivity);
    }

    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(myActivity);
    }

    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(myActivity);
    }


    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(myActivity);
    }

    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(myActivity);
    }

    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(myActivity);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(myActivity, requestCode, resultCode, data);
    }

    /**
     * Unlike the other forwards, the SDK receives only the intent, not the activity.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);

    }


    /**
     * Not forwarded to the SDK; only the base class sees configuration changes.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * When the channel shows its own exit dialog the SDK exit runs directly; otherwise a confirm
     * dialog calls it on OK. Always returns false; the app actually ends in the exit notifier.
     */
    @Override
    public boolean onExitPressed() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(myActivity);
        } else {
            new AlertDialog.Builder(myActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            Sdk.getInstance().exit(myActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
        return false;

    }

    /**
     * Fixed identifier of this channel agent.
     */
    @Override
    public String AgentId() {
        return "aml";
    }


    /**
     * QuickSDK注册回调
     */
    private void initQKNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.i("ContentValues", "初始化成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("初始化", "初始化成功");

            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(com.quicksdk.entity.UserInfo userinfo) {
                // Credentials are stored in every case, but only a regular login reports them at
                // once; after a switch, Login reports them instead.
                uid = userinfo.getUID();
                token = userinfo.getToken();
                if (!isChange) { //不是切换账号的情况
                    LoginData loginData = new LoginData();
                    loginData.SetToken(token);
                    loginData.SetAccountId(uid);
                    loginData.AddCustomMap("Token2", String.valueOf(Extend.getInstance().getChannelType()));
                    Accessor.Singleton().LoginCallBack(loginData);
                }
                Log.i("ContentValues", "登录成功：渠道标识=" + uid);
            }

            @Override
            public void onCancel() {
                Log.i("ContentValues", "取消登录");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("ContentValues", "登录失败");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            // Informs the game with code "0", then clears the switch flag and the stored
            // credentials.
            @Override
            public void onSuccess() {
                Log.i("ContentValues", "注销成功");
                isChange = false;
                Accessor.Singleton().LogoutCallBack("0");
                uid = "";
                token = "";
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("ContentValues", "注销失败");
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // The game is logged out first, then the new credentials are stored with isChange set,
            // ready for the game's next Login call.
            @Override
            public void onSuccess(com.quicksdk.entity.UserInfo userinfo) {
                //切换帐号成功
                Accessor.Singleton().LogoutCallBack("0");//渠道上切换账号先从account界面登出，非渠道调用
                uid = userinfo.getUID();
                token = userinfo.getToken();
                isChange = true;
                Log.i("ContentValues", "切换成功");
            }

            @Override
            public void onCancel() {
                Log.i("ContentValues", "取消切换");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("ContentValues", "切换失败");
            }
        }).setPayNotifier(new PayNotifier() {
            // Payment outcomes are only logged; no callback reaches the game from here.
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                Log.i("ContentValues", "支付成功");
            }

            @Override
            public void onCancel(String cpOrderId) {
                Log.i("ContentValues", "取消支付");
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                Log.i("ContentValues", "支付失败");
            }
        }).setExitNotifier(new ExitNotifier() {
            // Finishes the activity and ends the process.
            @Override
            public void onSuccess() {
                //游戏退出
                myActivity.finish();
                System.exit(0);
                Log.i("ContentValues", "退出成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("ContentValues", "退出失败");
            }
        });
    }

}
