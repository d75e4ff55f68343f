/*
 * Builds the "my account" tab of the home screen: it inflates the layout, binds the header,
 * order-entry, invite and action views, and sends every click to UserHomePresenter through one
 * switch. The presenter pushes data back through refreshMyInfo, which passes a UserInfo and a
 * HomeStruct to the helpers that set each area, with a null struct giving defaults.
 * refreshMarqueeTipView builds a scrolling tip from a ViewStub only when a non-empty tip first
 * arrives, and adjusts the content's bottom padding to match. marqueeTipViewRequestFocusIfShow
 * gives the tip focus again when it is visible.
 */
package com.renbetix.doufan.comp.main.activities.main.view.user;

import app.glide.wrapper.GlideImageLoader;
import app.display.density.DensityUtils;
import app.display.DisplayUtils;
import app.text.RichTextBuilder;
import app.user.data.model.UserInfo;
import app.model.image.ImageInfo;
import app.home.user.UserHomePresenter;
import app.invite.home.model.HomeStruct;
import app.invite.home.model.InviteBanner;
import app.invite.ui.FocusRunnable;
import app.invite.ui.InviteViewHolder;
import app.common.CommonUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseFragment;
import com.umeng.umzid.R;

/**
 * 首页-我的/用户中心
 */
public class UserHomeFragment extends MstBaseFragment<UserHomePresenter>
		implements View.OnClickListener {

	public ConstraintLayout mClContent;

	public TextView mTvUserName;
	public TextView mTvLoginTip;

	public ImageView mIvUserIcon;

	public TextView myVelronoCount;
	public TextView myYue;
	public TextView mTvOrderMsg;
	public TextView tvHeaderInviteBind;

	public View mClInviteBanner;

	public TextView mTvInviteBannerTitle;
	public TextView mTvInviteBannerDesc;

	public ImageView mActionBanner;

	/**
	 * Stays null until refreshMarqueeTipView first gets a non-empty tip; after that it holds the
	 * stub, the inflated TextView and the last tip written.
	 */
	public InviteViewHolder mMarqueeTiper;

	@Override
	public void onCreateContentView(Bundle contentBundle) {
		setContentView(R.layout.fragment_home_bn_user);

		// initHeaderViews must run first, because initOrderEntranceViews writes default text into
		// myVelronoCount and myYue, which are bound there.
		initHeaderViews();
		initOrderEntranceViews();
		initInviteCodeEntranceViews();
		initActionItemViews();
	}

	@Override
	public void onCreateContentViewController() {
		// The presenter is created with this fragment, so the refresh methods below are how it
		// reports data back.
		setContentController(new UserHomePresenter(this));
	}

	private void initHeaderViews() {
		// 顶部占位高度与状态栏一致
		findViewById(R.id.user_head_gap_view).
				getLayoutParams().height = CommonUtils.getStatusBarHeight(getActivity());
		mClContent = findViewById(R.id.user_content);

		findViewById(R.id.user_name_layout).
				setOnClickListener(this);
		mTvUserName = findViewById(R.id.user_name_label);
		mIvUserIcon = findViewById(R.id.user_icon);
		mIvUserIcon.setOnClickListener(this);

		mTvLoginTip = findViewById(R.id.user_login_tip_label);
		mTvLoginTip.setOnClickListener(this);

		myVelronoCount = findViewById(R.id.myVelronoCount);
		myYue = findViewById(R.id.myYue);
		tvHeaderInviteBind = findViewById(R.id.btn_header_invite_bind);//邀请码绑定
		tvHeaderInviteBind.setOnClickListener(this);
		//圆角背景
		float radius = DensityUtils.dpToPx(getContext(), 10.f);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFFF5303);
		if (radius > 0) {
			background.setCornerRadius(radius);
		}
		tvHeaderInviteBind.setBackground(background);
		findViewById(R.id.btn_withdraw).setOnClickListener(this);
	}

	private void initOrderEntranceViews() {
		findViewById(R.id.txt_order_entrance_all).setOnClickListener(this);
		findViewById(R.id.txt_order_entrance_realtime).setOnClickListener(this);
		mTvOrderMsg = findViewById(R.id.txt_msg_count);
		findViewById(R.id.txt_order_entrance_settlement).setOnClickListener(this);
		findViewById(R.id.txt_order_entrance_refund).setOnClickListener(this);

		// 没有用户登录信息，设置默认数据
		setVelronoCountViewText(null, null);
		setYueViewText(null);
		setMsgViewText(0);
	}

	private void initInviteCodeEntranceViews() {
		mClInviteBanner = findViewById(R.id.cl_invite_banner);
		mClInviteBanner.setOnClickListener(this);
		mTvInviteBannerTitle =
				mClInviteBanner.findViewById(R.id.text_title);
		mTvInviteBannerDesc =
				mClInviteBanner.findViewById(R.id.text_desc);
	}

	private void initActionItemViews() {
		findViewById(R.id.layout_my_balance).setOnClickListener(this);
		findViewById(R.id.layout_service).setOnClickListener(this);
		mActionBanner = findViewById(R.id.iv_banner);
		mActionBanner.setOnClickListener(this);
		// The action banner starts hidden; refreshActionBannerView shows it only for a valid
		// ImageInfo.
		CommonUtils.hideView(mActionBanner);

		findViewById(R.id.layout_share).setOnClickListener(this);
		findViewById(R.id.layout_settings).setOnClickListener(this);
	}

	//控件点击调用不同的点击事件 针对不同点击事件调用控制层不同方法
	@Override
	public void onClick(View v) {
		// IDs not listed below are ignored. The avatar and the login tip both lead to
		// onLoginClick, while the name row has its own handler.
		int vId = v.getId();
		if (vId == R.id.user_name_layout) {
			getController().onUserNameLoginClick(v);
		} else if (vId == R.id.user_icon) {
			getController().onLoginClick(v);
		} else if (vId == R.id.user_login_tip_label) {
			getController().onLoginClick(v);
		} else if (vId == R.id.btn_withdraw) {
			getController().onWithdrawClick(v);

		} else if (vId == R.id.btn_header_invite_bind) {
			getController().onInviteBindClick(v);
		} else if (vId == R.id.txt_order_entrance_all) {
			// The second argument picks the order tab: 0 all, 1 realtime, 2 settlement, 3 refund.
			getController().onOrderEntranceClick(v, 0);
		} else if (vId == R.id.txt_order_entrance_realtime) {
			getController().onOrderEntranceClick(v, 1);
		} else if (vId == R.id.txt_order_entrance_settlement) {
			getController().onOrderEntranceClick(v, 2);
		} else if (vId == R.id.txt_order_entrance_refund) {
			getController().onOrderEntranceClick(v, 3);

		} else if (vId == R.id.cl_invite_banner) {
			getController().onInviteInfoClick();
		} else if (vId == R.id.iv_banner) {
			getController().onBannerClick(v);
		} else if (vId == R.id.layout_my_balance) {
			getController().onBalanceClick(v);
		} else if (vId == R.id.layout_service) {
			getController().onServiceClick(v);
		} else if (vId == R.id.layout_share) {
			getController().onShareClick(v);
		} else if (vId == R.id.layout_settings) {
			getController().onSettingsClick(v);
		}
	}

	/**
	 * 根据是否登录显示控件不同的样式（显示、不可见）
	 */
	private void refreshUserInfoViews(UserInfo user, HomeStruct struct) {
		// A null user is treated as a guest, so a non-null user that is not logged in looks the
		// same as no user.
		boolean loggedIn = user != null && user.isLoggedIn();
		String text;
		String img;
		if (loggedIn) {//登录后 昵称与头像
			// The name and icon from the struct come first; the user's own values are used only
			// when the struct is null or its value is empty.
			text = (struct == null ? "" : struct.getUserName());
			if (CommonUtils.isEmpty(text)) {
				text = user.getUserName();
			}
			img = (struct == null ? "" : struct.getUserIcon());
			if (CommonUtils.isEmpty(img)) {
				img = user.getUserIcon();
			}
		} else {//未登录的游客
			text = "游客";
			img = "";
		}
		mTvUserName.setText(text);
		GlideImageLoader loader = new GlideImageLoader(mIvUserIcon);
		loader.load(img);
		// The transforms are added after load() but before display(), and only when the loader has
		// request options, so they affect this request.
		Transformation[] transformations = {new CircleCrop(),
				new RoundedCorners(
						DensityUtils.dpToPx(getActivity(), 26))};
		BaseRequestOptions options = loader.requestOptions;
		if (options != null) {
			options.transform(transformations);
		}
		loader.display();

		if (loggedIn) {//两个控件一个显示一个隐藏
			CommonUtils.invisibleView(mTvLoginTip);
			CommonUtils.showView(mTvUserName);
			CommonUtils.showView(mIvUserIcon);
		} else {
			CommonUtils.showView(mTvLoginTip);
			CommonUtils.invisibleView(mTvUserName);
			CommonUtils.invisibleView(mIvUserIcon);
		}
	}

	/**
	 * 显示返利数据
	 */
	private void setVelronoCountViewText(UserInfo user, HomeStruct struct) {
		// The rebate line is hidden in three cases: not logged in, no struct, or the struct still
		// asks for an invite code (the bind button covers that case).
		if ((user == null || !user.isLoggedIn())//未登录
				|| (struct == null || struct.isDisplayFillInvite())) {//需要显示填写邀请码
			CommonUtils.invisibleView(myVelronoCount);
		} else {//登录了
			String velrono = struct.getVelronoHisAmount();
			String appName = getActivity().getString(R.string.app_name);
			TextView textView = myVelronoCount;
			// Each append() adds the current text and style. For example, an amount of "12.5"
			// gives app name + "已累计为您返利" + a bold, dark, size-16 "12.5" + "元". An empty amount
			// shows "0".
			RichTextBuilder builder = new RichTextBuilder();
			builder.text = appName;
			builder.append();
			builder.text = "已累计为您返利";
			builder.append();
			builder.text = CommonUtils.defaultIfEmpty(velrono, "0");
			builder.color = 0xFF222222;
			builder.bold = true;
			builder.size = 16;
			builder.spacing = DensityUtils.dpToPx(getContext(), 1.5f);//字符间距
			builder.append();
			builder.text = "元";
			builder.append();
			textView.setText(builder.result);
			CommonUtils.showView(myVelronoCount);
		}
	}

	/**
	 * 显示我的余额
	 */
	private void setYueViewText(String amount) {
		myYue.setText(CommonUtils.defaultIfEmpty(amount, "0"));
	}

	private void setMsgViewText(int count) {
		// The count is written even when it is zero or below, but then the badge is not shown. For
		// example, 3 shows "3" and 0 hides it.
		mTvOrderMsg.setText(count + "");
		if (count > 0) {
			CommonUtils.showView(mTvOrderMsg);
		} else {
			CommonUtils.invisibleView(mTvOrderMsg);
		}
	}

	private void refreshActionBannerView(ImageInfo info) {
		if (info == null || !info.isValid()) {//不合法隐藏
			CommonUtils.hideView(mActionBanner);
		} else {
			int horizontalPadding =
					DensityUtils.dpToPx(getActivity(), 12);
			// The width is the smaller screen side minus 12 dp on each side. At a density of 3,
			// that is 1080 - 36 - 36 = 1008 px, and the height follows the image's width-to-height
			// ratio.
			int itemWidth = DisplayUtils.getMinScreenSize(getActivity())
					- horizontalPadding - horizontalPadding;//最小尺寸减去两倍边距的宽度
			CommonUtils.setAspectRatioSize(mActionBanner,
					info.getWidth(), info.getHeight(), itemWidth, 0);//按照比例设置宽度和高度
			CommonUtils.showView(mActionBanner);
		}

		// The loader runs in both branches, so a hidden banner still gets a load call, with null
		// when info is null.
		GlideImageLoader loader = new GlideImageLoader(mActionBanner);
		loader.load(info == null ? null : info.getImage());
		Transformation[] transformations = {
				new RoundedCorners(
						DensityUtils.dpToPx(getActivity(), 12))};
		BaseRequestOptions options = loader.requestOptions;
		if (options != null) {
			options.transform(transformations);
		}
		loader.display();
	}

	/**
	 * 需要填写邀请码时显示绑定按钮
	 */
	private void refreshHeaderInviteBindView(UserInfo user, HomeStruct struct) {
		// Unlike the rebate line, this does not check isLoggedIn(); any non-null user whose struct
		// has isDisplayFillInvite set sees the button.
		if (user == null || struct == null
				|| !struct.isDisplayFillInvite()) {
			CommonUtils.invisibleView(tvHeaderInviteBind);
		} else {
			CommonUtils.showView(tvHeaderInviteBind);
		}
	}

	private void refreshInviteBannerViews(HomeStruct struct) {
		InviteBanner banner = (struct == null
				? null : struct.getInviteBanner());
		if (banner == null) {
			CommonUtils.hideView(mClInviteBanner);

		} else {
			String title = banner.getTitle();
			CharSequence desc;
			int inviteSuccessCount = banner.getInviteCount();
			// A positive count replaces the plain description. For example, count 2 and amount "5"
			// give "已推荐成功2个朋友，赚到奖励5元", with the 2 and the 5 in red and bold.
			if (inviteSuccessCount > 0) {
				RichTextBuilder builder = new RichTextBuilder();
				builder.text = "已推荐成功";
				builder.append();
				builder.text = String.valueOf(inviteSuccessCount);//邀请成功个数
				builder.color = getContext().getColor(R.color.color_FF0015);
				builder.bold = true;
				builder.size = 13;
				builder.spacing = DensityUtils.dpToPx(getContext(), 1);
				builder.append();
				builder.text = "个朋友，赚到奖励";
				builder.append();
				builder.text = banner.getInviteAmount();
				builder.color = getContext().getColor(R.color.color_FF0015);
				builder.bold = true;
				builder.spacing = DensityUtils.dpToPx(getContext(), 1);
				builder.size = 13;
				builder.append();
				builder.text = "元";
				builder.append();
				desc = builder.result;
			} else {
				desc = banner.getDesc();
			}
			mTvInviteBannerTitle.setText(title);
			mTvInviteBannerDesc.setText(desc);
			CommonUtils.showView(mClInviteBanner);
		}
	}

	/**
	 * 刷新用户信息
	 */
	public void refreshMyInfo(UserInfo user, HomeStruct struct) {
		refreshUserInfoViews(user, struct);
		setVelronoCountViewText(user, struct);

		refreshHeaderInviteBindView(user, struct);

		// A null struct falls back to balance "0", no message badge, and hidden invite and action
		// banners.
		setYueViewText(struct == null
				? null : struct.getVelronoBalanceAmount());
		setMsgViewText(struct == null
				? 0 : struct.getOrderCount());

		refreshInviteBannerViews(struct);

		refreshActionBannerView(struct == null
				? null : struct.getOrderBanner());
	}

	public void refreshMarqueeTipView(String marqueeTip) {
		// With no holder and an empty tip, the method returns at once, so the padding keeps its
		// last value.
		if (mMarqueeTiper == null) {
			if (!CommonUtils.isEmpty(marqueeTip)) {
				mMarqueeTiper = new InviteViewHolder(
						(ViewStub) findViewById(R.id.viewstub_pink_send_marquee));
			} else {
				return;
			}
		}

		// 内容未变化时保持当前显示状态，否则写入最新tip数据
		boolean shown;
		// Null and "" are both read as empty, so going from a null tip to "" counts as unchanged
		// and the view stays as it is.
		String newContent = marqueeTip == null ? "" : marqueeTip;
		String oldContent = mMarqueeTiper.content == null ? "" : mMarqueeTiper.content;
		if (CommonUtils.equalsNullSafe(newContent, oldContent)) {
			shown = CommonUtils.isViewVisible(mMarqueeTiper.textView);
		} else {
			if (CommonUtils.isEmpty(marqueeTip)) {
				if (mMarqueeTiper.textView != null) {
					mMarqueeTiper.textView.setText("");
				}
				CommonUtils.invisibleView(mMarqueeTiper.textView);
			} else {
				// 首次显示时才加载ViewStub
				if (mMarqueeTiper.textView == null && mMarqueeTiper.viewStub != null) {
					// A ViewStub can be inflated only once, so the stub reference is cleared so
					// later tips reuse the inflated TextView.
					mMarqueeTiper.textView = (TextView) mMarqueeTiper.viewStub.inflate();
					mMarqueeTiper.viewStub = null;
				}
				if (mMarqueeTiper.textView != null) {
					mMarqueeTiper.textView.setText(marqueeTip);
					// Focus is requested in a posted runnable, so it runs after the text has been
					// set and laid out.
					mMarqueeTiper.textView.post(new FocusRunnable(mMarqueeTiper));
				}
				CommonUtils.showView(mMarqueeTiper.textView);
			}
			// The raw tip, which may be null, is stored; the comparison above treats it the same
			// as "".
			mMarqueeTiper.content = marqueeTip;
			shown = CommonUtils.isViewVisible(mMarqueeTiper.textView);
		}

		// 底部增加padding区域
		int paddingBottom = DensityUtils.dpToPx(getActivity(),
				shown ? 42 : 12);//单位dp
		// Padding is set only when it changes. 42 dp leaves room for a visible tip and 12 dp is
		// used otherwise, so at a density of 3 that is 126 px or 36 px.
		if (mClContent != null && mClContent.getPaddingBottom() != paddingBottom) {
			mClContent.setPadding(
					0, 0, 0, paddingBottom);
		}
	}

	//显示时请求焦点
	public void marqueeTipViewRequestFocusIfShow() {
		// The focus is requested only when the tip exists, is visible and is not already focused,
		// so calling this again does nothing.
		if (mMarqueeTiper != null
				&& CommonUtils.isViewVisible(mMarqueeTiper.textView)
				&& !mMarqueeTiper.textView.isFocused()) {
			mMarqueeTiper.textView.requestFocus();
		}
	}
}
