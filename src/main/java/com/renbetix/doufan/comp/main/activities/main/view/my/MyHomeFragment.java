/*
 * Builds the profile tab and keeps it in step with user data. onCreateContentView inflates the
 * layout, binds header, order, banner and item views, and registers this fragment as their click
 * listener. It also shows logged-out defaults. refreshMyInfo is the single refresh entry point: it
 * stores the MyHomeStruct, then redraws the user header, velrono total, balance, message badge and
 * order banner from the UserInfo and struct. Clicks are funnelled through onClick, which passes
 * each known view id to its controller method. The stored struct is later handed to ShowTimeDialog
 * by showShowTimeDialog.
 */
package com.renbetix.doufan.comp.main.activities.main.view.my;

import core.ui.util.image.resource.bitmap.CircleCropTransform;
import core.ui.util.image.resource.bitmap.RoundedCornersTransform;
import core.ui.util.ViewUtils;
import core.base.android.ui.image.loader.ImageLoader;
import core.base.android.ui.utils.screen.ScreenUtils;
import core.base.android.ui.utils.density.DensityUtils;
import core.base.android.ui.utils.text.RuleTextBuilder;
import core.app.client.module.banner.model.entity.ImageInfo;
import core.app.client.module.home.page.main.view.my.MyHomeController;
import core.app.client.module.home.page.main.view.my.data.model.MyHomeStruct;
import core.app.client.module.user.model.entity.UserInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseFragment;
import com.renbetix.doufan.comp.main.activities.main.view.my.dialog.ShowTimeDialog;
import com.renbetix.doufan.R;

/**
 * Profile tab page: user header, velrono total, balance, order entrances, an order banner and action
 * items. Every click is routed by view id to MyHomeController.
 */
public class MyHomeFragment extends MonsterBaseFragment<MyHomeController> implements View.OnClickListener
{

    public TextView mTvUserName;

    public ImageView mIvUserIcon;

    public TextView  mTvLoginTip;

    public ImageView mIvOrderBanner;

    public TextView  mTvOrderMsg;

    public TextView  myVelronoCount;

    public TextView  myYue;

    /**
     * Last struct passed to refreshMyInfo, and null until that runs; showShowTimeDialog hands it
     * to the dialog.
     */
    public MyHomeStruct mStruct;

    @Override
    public void onCreateContentViewController()
    {
        // The controller is created with this fragment so it can call back into refreshMyInfo and
        // showShowTimeDialog.
        setContentController(new MyHomeController(this));
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState)
    {
        // The layout must be set first, because every init method below looks its views up with
        // findViewById.
        setContentView(R.layout.fragment_my_home);
        initHeaderViews();
        initOrderEntranceViews();
        initOrderBannerView();
        initActionItemViews();
    }

    private void initHeaderViews()
    {
        // 头部信息
        findViewById(R.id.fl_header).setOnClickListener(this);
        mTvUserName       = findViewById(R.id.tv_user_name);
        mIvUserIcon       = findViewById(R.id.iv_profile_icon);
        mIvUserIcon.setOnClickListener(this);
        mTvLoginTip       = findViewById(R.id.tv_login_tip);
        mTvLoginTip.setOnClickListener(this);

        myVelronoCount = findViewById(R.id.my_velrono_count);
        myYue = findViewById(R.id.my_yue);

        // The label is registered for clicks but starts hidden; nothing in this class makes it
        // visible again.
        TextView label = findViewById(R.id.tv_earn_money_label);
        label.setOnClickListener(this);
        ViewUtils.setInvisible(label);

        // The action text next to the label stays visible and has its own controller method,
        // separate from the label's.
        findViewById(R.id.tv_earn_money_action).setOnClickListener(this);
    }

    private void initOrderEntranceViews()
    {
        // 订单入口相关
        findViewById(R.id.ll_order_root_container_to_paid).setOnClickListener(this);
        findViewById(R.id.ll_order_root_container_paid).setOnClickListener(this);
        mTvOrderMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.ll_order_root_container_check_number).setOnClickListener(this);
        findViewById(R.id.ll_order_root_container_to_receive).setOnClickListener(this);
        // Relies on initHeaderViews having already assigned myVelronoCount and myYue; mTvOrderMsg is
        // assigned just above. Shows the logged-out defaults until refreshMyInfo runs: velrono line
        // hidden, balance "0", message badge hidden.
        setVelronoCountViewText(null,null);
        setYueViewText(null);
        setMsgViewText(0);
    }

    private void initOrderBannerView()
    {
        // 显单广告相关
        mIvOrderBanner = findViewById(R.id.iv_order_banner);
        mIvOrderBanner.setOnClickListener(this);
        // The banner starts hidden and only reappears when refreshMyInfo receives an ImageInfo
        // whose isValid() is true.
        ViewUtils.setGone(mIvOrderBanner);
    }

    private void initActionItemViews()
    {
        // Only items 1, 2, 5 and 7 are wired; onClick maps each id to the controller method with
        // the same number.
        findViewById(R.id.item_view_1).setOnClickListener(this);
        findViewById(R.id.item_view_2).setOnClickListener(this);
        findViewById(R.id.item_view_5).setOnClickListener(this);
        findViewById(R.id.item_view_7).setOnClickListener(this);
    }

    /**
     * A null userInfo or one that is not logged in yields the guest header and a hidden velrono
     * line. A null struct yields balance "0", a hidden badge because the count is 0, and a gone
     * banner.
     */
    public void refreshMyInfo(UserInfo userInfo,MyHomeStruct mStruct) {
        // The struct is stored before any view is redrawn, so a dialog opened afterwards sees the
        // same data as the screen.
        this.mStruct = mStruct;

        refreshUserInfoViews(userInfo, mStruct);

        setVelronoCountViewText(userInfo,mStruct);
        setYueViewText(mStruct == null ? null : mStruct.getBalance());
        setMsgViewText(mStruct == null ? 0    : mStruct.getMsgCount());
        refreshOrderBannerView(mStruct != null ? mStruct.getOrderBanner() : null);
    }

    private void refreshUserInfoViews(UserInfo userInfo,MyHomeStruct struct)
    {
        // 设置用户名
        // 设置用户头像
        // 显示登录text/显示用户信息
        String userName     = null;
        // A logged-out user keeps this empty avatar string, so the loader below is always given a
        // non-null value here.
        String userAvatar   = "";
        boolean onLoginView = true;
        if (userInfo!=null && userInfo.isLogin())
        {
            // Struct values win over UserInfo ones. For example, a struct nickname of "" or null
            // falls back to userInfo.getNickName(), while "Ann" is used as is.
            userName       = struct == null ? "" : struct.getNickName();
            userName       = ViewUtils.isEmpty(userName) ? userInfo.getNickName() : userName;
            // The avatar uses the same fallback: an empty struct avatar, or a null struct, takes
            // userInfo.getAvatar().
            userAvatar     = struct == null ? "" : struct.getAvatar();
            userAvatar     = ViewUtils.isEmpty(userAvatar) ? userInfo.getAvatar() : userAvatar;
            onLoginView    = false;
        }
        else
        {
            // Guest label. The avatar stays "" and onLoginView stays true, so the name view is
            // hidden below anyway.
            userName   = "游客";
        }
        // The text is set in both branches; only the visibility toggle below decides whether it is
        // seen.
        mTvUserName.setText(userName);

        // A new loader is built on every refresh and bound to the avatar view. The transformations
        // are passed to its requestOptions before display() is called.
        ImageLoader loader = new ImageLoader(mIvUserIcon);
        loader.load(userAvatar);
        // The circle crop is combined with 26dp rounded corners, converted to pixels for the
        // current activity.
        Transformation[] transformations = {new CircleCropTransform(),
                new RoundedCornersTransform(DensityUtils.dp2px(getActivity(), 26.0F))};
        BaseRequestOptions options = loader.requestOptions;
        // requestOptions may be null. In that case the image is displayed without the
        // transformations.
        if (options != null)
        {
            options.a(transformations);
        }
        loader.display();

        // The login tip and the name/icon pair are shown as opposites, so exactly one of the two
        // states is visible.
        if (!onLoginView)
        {
            ViewUtils.setInvisible(mTvLoginTip);
            ViewUtils.setVisible(mTvUserName);
            ViewUtils.setVisible(mIvUserIcon);
        }
        else
        {
            ViewUtils.setVisible(mTvLoginTip);
            ViewUtils.setInvisible(mTvUserName);
            ViewUtils.setInvisible(mIvUserIcon);
        }
    }

    /**
     * The rich text is built only for a logged-in user. Otherwise the view is just hidden and
     * keeps whatever text it had before.
     */
    private void setVelronoCountViewText(UserInfo userInfo,MyHomeStruct struct) {
        boolean onLoginView    = true;
        if (userInfo!=null && userInfo.isLogin())
        {
            onLoginView    = false;
            // A null struct gives "", which defaultIfEmpty below turns into "0". The line then
            // still reads as a zero total.
            String num = struct==null?"":struct.getTotalVelrono();

            // Reads the app name from resources through getActivity(), so this method needs the
            // fragment to be attached to an activity.
            String appName = getActivity().getString(R.string.app_name);
            //在代码中动态添加不同的宽度，样式等等
            RuleTextBuilder txtBuilder = new RuleTextBuilder();
            // 应用名称
            txtBuilder.text = appName;
            txtBuilder.attach();
            // 返利提示
            txtBuilder.text = "已累计为您返利 ";
            txtBuilder.attach();
            // 返利数量
            txtBuilder.text = ViewUtils.defaultIfEmpty(num,"0");
            // 0xff222222 is an opaque dark grey ARGB colour. Size 16 and bold are set just before
            // the number segment is attached.
            txtBuilder.color = 0xff222222;
            txtBuilder.bold = true;
            txtBuilder.textSize = 16;
            txtBuilder.attach();
            // 后缀文字
            txtBuilder.text = " 元";
            txtBuilder.attach();
            // The segments are joined in order: app name, rebate phrase, number, suffix. A total
            // of "12.5" therefore shows the app name, the phrase, a bold dark "12.5", then the
            // currency suffix.
            myVelronoCount.setText(txtBuilder.ruleText);
        }

        if (!onLoginView)
        {
            ViewUtils.setVisible(myVelronoCount);
        }
        else
        {
            ViewUtils.setInvisible(myVelronoCount);
        }
    }

    private void setYueViewText(String yue){
        // A null or empty balance shows "0", which is what the initial call with null puts on
        // screen.
        myYue.setText(ViewUtils.defaultIfEmpty(yue,"0"));
    }

    private void setMsgViewText(int count){
        // The count is written before the visibility check. A count of 3 shows "3", while 0 or any
        // negative count hides the badge with its text still set.
        mTvOrderMsg.setText(String.valueOf(count));
        if (count>0){
            ViewUtils.setVisible(mTvOrderMsg);
        }else{
            ViewUtils.setInvisible(mTvOrderMsg);
        }
    }

    private void refreshOrderBannerView(ImageInfo adBannerInfo) {
        // A null banner and an invalid one are treated the same way: the image view is set gone.
        if (adBannerInfo != null && adBannerInfo.isValid()) //确保广告是可用的
        {
            // Banner width is the screen width minus 12dp on each side. For example, with dp2px
            // returning 36 on a 1080-pixel screen, w = 1080 - 36 - 36 = 1008.
            int padding = DensityUtils.dp2px(getActivity(),12.0F);
            int w = ScreenUtils.getScreenWidth(getActivity())-padding-padding;
            // resize item view layout params.
            ViewUtils.resizeView(mIvOrderBanner,
                    adBannerInfo.getWidth(),
                    adBannerInfo.getHeight(),
                    w,
                    0);
            // The view is made visible only after resizeView has applied the banner's own width
            // and height, scaled against w.
            ViewUtils.setVisible(mIvOrderBanner);
        }
        else
        {
            ViewUtils.setGone(mIvOrderBanner);
        }

        // The loader runs whether the banner is shown or gone. With no banner info it is given a
        // null URL.
        ImageLoader loader = new ImageLoader(mIvOrderBanner);
        loader.load(adBannerInfo == null ? null : adBannerInfo.getImageUrl());
        // Only a 12dp rounded-corner transform is applied here. The avatar, by contrast, also gets
        // a circle crop.
        Transformation[] transformations = {
                new RoundedCornersTransform(DensityUtils.dp2px(getActivity(), 12.0F))};
        BaseRequestOptions options = loader.requestOptions;
        if (options != null)
        {
            options.a(transformations);
        }
        loader.display();
    }

    /**
     * A new dialog is built on each call and filled before show(), because its onCreate reads
     * orderStruct. If refreshMyInfo has not run yet, the struct is null.
     */
    public void showShowTimeDialog(ShowTimeDialog.Listener listener) {
        ShowTimeDialog dialog = new ShowTimeDialog(getActivity());
        dialog.orderStruct = mStruct;
        dialog.listener = listener;
        dialog.show();
    }

    @Override
    public void onClick(View v)
    {
        // Ids not listed below are ignored; no branch matches them.
        int id = v.getId();
        // 头部
        if (id == R.id.fl_header)
        {
            getController().onHeaderClick(v);
        }
        else if (id == R.id.iv_profile_icon)
        {
            // The avatar and the login tip both lead to onLoginClick, whether the user is logged
            // in or not.
            getController().onLoginClick(v);
        }
        else if (id == R.id.tv_login_tip)
        {
            getController().onLoginClick(v);
        }
        else if (id == R.id.tv_earn_money_label)
        {
            getController().onEarnMoneyLabelClick(v);
        }
        else if (id == R.id.tv_earn_money_action)
        {
            getController().onEarnMoneyActionClick(v);
        }
        // 订单入口
        else if (id == R.id.ll_order_root_container_to_paid)
        {
            // The four order entrances differ only by index: to-pay 0, paid 1, check-number 2,
            // to-receive 3.
            getController().onOrderEntranceClick(v, 0);
        }
        else if (id == R.id.ll_order_root_container_paid)
        {
            getController().onOrderEntranceClick(v, 1);
        }
        else if (id == R.id.ll_order_root_container_check_number)
        {
            getController().onOrderEntranceClick(v, 2);
        }
        else if (id == R.id.ll_order_root_container_to_receive)
        {
            getController().onOrderEntranceClick(v, 3);
        }
        else if (id == R.id.iv_order_banner)
        {
            // Banner clicks go to the controller without the ImageInfo. The controller must read
            // it from the struct itself if it needs it.
            getController().onOrderBannerClick(v);
        }else if (id == R.id.item_view_1)
        {
            getController().onItemView1Click(v);
        }else if (id == R.id.item_view_2)
        {
            getController().onItemView2Click(v);
        }else if (id == R.id.item_view_5)
        {
            getController().onItemView5Click(v);
        }else if (id == R.id.item_view_7)
        {
            getController().onItemView7Click(v);
        }
    }
}
