/*
 * Builds the personal-center screen as a data-bound fragment whose view model supplies profile and
 * follow-list data. initViews wires the avatar, settings, edit-profile and hotline clicks, then
 * fills two grids: a fixed two-item report grid and a tools grid built from parallel string and
 * icon resource arrays. observeData watches the view model: profile updates set the nickname,
 * avatar and sex icon, while follow-list updates count records with status 1, show that count as a
 * red dot on the fifth tools item and broadcast whether the main tab's red dot should hide. The
 * tools adapter is shared state, so the tools grid must be built before follow-list data arrives.
 */
package com.solvelin.personalcenter;

import android.Manifest;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.solvelin.common.entity.RedDotBean;
import com.solvelin.common.entity.personalcenter.MyFollowListEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.personalcenter.activity.MyWatchActivity;
import com.solvelin.personalcenter.activity.PersonalDataEditActivity;
import com.solvelin.personalcenter.activity.SettingActivity;
import com.solvelin.personalcenter.entity.MyFuncBean;
import com.solvelin.personalcenter.viewmodel.PersonalCenterViewModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BR;
import unnamed.BaseBindingFragment;
import unnamed.BroadcastSender;
import unnamed.FragmentMyBinding;
import unnamed.FuncAdapter;
import unnamed.ImageHelper;
import unnamed.PermissionRequester;
import unnamed.R;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.UmengEvents;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 个人中心(我)
 */
@Route(path = "/psc/Psc")
public class PersonalCenterFragment extends BaseBindingFragment<FragmentMyBinding, PersonalCenterViewModel> {

    /**
     * Tools-grid adapter, created in initToolsGrid and read by the follow-list observer to set the
     * red dot on position 4; it stays null until initToolsGrid has run.
     */
    public FuncAdapter mFuncAdapter;

    /**
     * Both observers use this fragment as lifecycle owner, so LiveData delivers callbacks only
     * while the fragment is at least started and drops them once it is destroyed.
     */
    @Override
    public void observeData() {
        viewModel.personalInfo.observe(this, new Observer<PersonalInfoEntity>() {
            @Override
            public void onChanged(PersonalInfoEntity personalInfoEntity) {
                viewModel.personalMessage.setValue(personalInfoEntity.getNickName());
                String sex = personalInfoEntity.getSex();
                String mUserHead = personalInfoEntity.getAvatar();
                // With no avatar, avatarUrl is set to a URI for the default head drawable, so the
                // avatar click still passes a value, and the image view shows that same drawable
                // directly without Glide.
                if (StringUtils.isEmpty(mUserHead)) {
                    viewModel.avatarUrl.setValue(ImageHelper.getResourceUri(getActivity(), R.drawable.personalcenter_head_default));
                    binding.ivAvatar.setImageResource(R.drawable.personalcenter_head_default);
                } else {
                    // The avatar value is kept in avatarUrl so the avatar click can pass it on
                    // as "avatar_url".
                    viewModel.avatarUrl.setValue(mUserHead);
                    // Glide loads the remote avatar asynchronously with the shared options from
                    // ImageHelper; the request is bound to the host activity's lifecycle.
                    Glide.with(getActivity())
                            .load(mUserHead)
                            .apply(ImageHelper.getOptions())
                            .into(binding.ivAvatar);
                }

                // Only "1" and "2" change the sex icon; an empty value or any other string leaves
                // whatever drawable the view already shows.
                if (StringUtils.isNotEmpty(sex)) {
                    if (sex.equals("1")) {
                        binding.ivSex.setImageResource(R.drawable.personalcenter_boy);
                    } else if (sex.equals("2")) {
                        binding.ivSex.setImageResource(R.drawable.personalcenter_girl);
                    }
                }

            }
        });

        viewModel.followListData.observe(this, new Observer<MyFollowListEntity>() {
            @Override
            public void onChanged(MyFollowListEntity myFollowListEntity) {
                // Counts records whose status equals 1; a null entity or an empty record list
                // gives 0. Example: statuses 1, 0, 1 give followNum 2.
                int followNum = 0;
                if (StringUtils.isNotNull(myFollowListEntity) && StringUtils.isListNotEmpty(myFollowListEntity.getRecords())) {
                    for (MyFollowListEntity.RecordsDTO recordsDTO : myFollowListEntity.getRecords()) {
                        if (recordsDTO.getStatus() == 1) {
                            followNum++;
                        }
                    }
                }

                // Position 4 is the follow cell in the tools grid (case 4 opens the follow route),
                // so the count lands there; this needs mFuncAdapter to exist and the item array to
                // hold at least five entries.
                mFuncAdapter.getItem(4).setRedDotNum(followNum);
                mFuncAdapter.refreshItem(4);


                // 如果关注无报告数为0，那么整个PSC tab中的红点不显示
                sendRedDotBroadcast(followNum == 0);
            }
        });
    }

    /**
     * Wires the header clicks; each handler also reports an analytics event through MobclickAgent
     * using both entries of one UmengEvents.EVENTS row.
     */
    public final void bindClickListeners() {

        // 头像
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current avatarUrl, which the personalInfo observer fills; before that
                // observer has run it holds whatever value the view model started with.
                ARouter.getInstance().build("/personal/center/change/avatar")
                        .withString("avatar_url", viewModel.avatarUrl.getValue())
                        .navigation();
                MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[43][0], UmengEvents.EVENTS[43][1]);
            }
        });

        // 设置
        binding.settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //msg: PSC页面设置点击
                MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[24][0], UmengEvents.EVENTS[24][1]);

                // Settings and edit-profile open through explicit intents, whereas the avatar and
                // the grid items navigate by ARouter path.
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        // 编辑资料
        binding.editProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //msg: PSC页面编辑资料点击
                MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[23][0], UmengEvents.EVENTS[23][1]);

                startActivity(new Intent(getActivity(), PersonalDataEditActivity.class));
            }
        });

    }


    /**
     * Builds the two-column report grid from two hard-coded items, index 0 for my report and index
     * 1 for my doctor, each a MyFuncBean holding a drawable id and a label.
     */
    public final void initReportGrid() {
        //我的报告
        binding.rvReport.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        List<MyFuncBean> list = new ArrayList<>();
        MyFuncBean bean;
        for (int i = 0; i < 2; i++) {
            bean = new MyFuncBean();
            int iconRes;
            String funcName;
            if (i == 0) {
                iconRes = R.drawable.personalcenter_my_report;
                funcName = getActivity().getString(R.string.personalcenter_my_report);
            } else {
                iconRes = R.drawable.personalcenter_my_doctor;
                funcName = getActivity().getString(R.string.personalcenter_my_doctor);
            }
            bean.setIconDrawable(iconRes);
            bean.setFuncName(funcName);
            list.add(bean);
        }
        // Same FuncAdapter class and item layout as the tools grid, but a separate local instance
        // that no field keeps, so the follow-list red dot never reaches this grid.
        BaseQuickAdapter<MyFuncBean, BaseViewHolder> reportAdapter = new FuncAdapter(R.layout.personalcenter_item_common_tools, list);
        binding.rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions follow the list order built above: 0 opens the report route, 1 the
                // doctor route.
                switch (position) {
                    //我的报告
                    case 0:
                        ARouter.getInstance().build("/personal/center/my/report").navigation();
                        //msg: 我的报告点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[25][0], UmengEvents.EVENTS[25][1]);
                        break;
                    //我的医生
                    case 1:
                        ARouter.getInstance().build("/personal/center/my/doctor").navigation();
                        //msg: 我的医生点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[26][0], UmengEvents.EVENTS[26][1]);
                        break;
                    case 2:
                        ToastUtils.showLong(getActivity().getString(R.string.personalcenter_features_no_open));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the four-column tools grid; labels come from personalcenter_itemArray and icons from
     * personalcenter_iconArray, paired by index.
     */
    public final void initToolsGrid() {
        //常用工具
        String[] stringArray;
        TypedArray iconArray;
        stringArray = getActivity().getResources().getStringArray(R.array.personalcenter_itemArray);
        iconArray = getActivity().getResources().obtainTypedArray(R.array.personalcenter_iconArray);
        binding.rvTools.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        List<MyFuncBean> list = new ArrayList<>();
        // The loop length follows the string array; an index missing from the icon array makes
        // getResourceId return the -1 default as the drawable id.
        for (int i = 0; i < stringArray.length; i++) {
            MyFuncBean bean = new MyFuncBean();
            bean.setIconDrawable(iconArray.getResourceId(i, -1));
            bean.setFuncName(stringArray[i]);
            list.add(bean);
        }
        // A TypedArray must be recycled after use, and it is read only in the loop above, so
        // recycling has to come after that loop.
        iconArray.recycle();
        // Kept in the field so the follow-list observer can update item 4 later.
        mFuncAdapter = new FuncAdapter(R.layout.personalcenter_item_common_tools, list);
        binding.rvTools.setAdapter(mFuncAdapter);
        mFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // These cases assume the resource arrays list items in this order: device,
                // blood-glucose parameters, alarms, marks, follow, guide, customer service, watch.
                // Reordering the arrays without changing these cases sends clicks to the wrong
                // screens and moves the follow red dot.
                switch (position) {
                    //我的设备
                    case 0:
                        ARouter.getInstance().build("/personal/center/my/device").navigation();
                        //msg: 我的设备点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[27][0], UmengEvents.EVENTS[27][1]);
                        break;
                    //血糖参数设置
                    case 1:
                        ARouter.getInstance().build("/personal/center/bs/param/setting").navigation();
                        //msg: 血糖参数设置点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[28][0], UmengEvents.EVENTS[28][1]);
                        break;
                    //我的报警
                    case 2:
                        ARouter.getInstance().build("/personal/center/alarm/events").navigation();
                        //msg: 我的报警点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[29][0], UmengEvents.EVENTS[29][1]);
                        break;
                    //我的标记
                    case 3:
                        ARouter.getInstance().build("/personal/center/life/events/new").navigation();

                        //msg: 我的标签点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[30][0], UmengEvents.EVENTS[30][1]);

                        break;
                    //我的关注
                    case 4:
                        ARouter.getInstance().build("/personal/center/my/follow").navigation();

                        //msg: 我的关注点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[31][0], UmengEvents.EVENTS[31][1]);

                        break;
                    case 5:

                        // Reopens the launch guide with is_use_helper_jump set to true; the
                        // comment below labels this analytics event as the about-us click.
                        ARouter.getInstance().build("/launch/guide").withBoolean("is_use_helper_jump", true).navigation();

                        //msg: 关于我们点击
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[32][0], UmengEvents.EVENTS[32][1]);


                        break;

                    //客服
                    case 6:

                        // Opens the Unicorn customer-service screen from the host activity, with a
                        // consult source whose title is the personal-center label and whose other
                        // two fields are null.
                        ConsultSource source = new ConsultSource(null, "个人中心", null);
                        Unicorn.openServiceActivity(PersonalCenterFragment.this.getActivity(),
                                "示例科技客服",
                                source);

                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[33][0], UmengEvents.EVENTS[33][1]);


                        break;

                    case 7:
                        // Starts the watch screen by class through ActivityUtils rather than
                        // through this fragment's startActivity.
                        ActivityUtils.startActivity(MyWatchActivity.class);
                        //msg: 手表
                        MobclickAgent.onEvent(getContext(), UmengEvents.EVENTS[34][0], UmengEvents.EVENTS[34][1]);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Posts a RedDotBean of type 2 on the broadcast_main_tab_red_dot channel; isHide true asks for
     * the dot to be hidden. Example: a follow count of 0 sends true, a count of 3 sends false.
     */
    public final void sendRedDotBroadcast(boolean isHide) {
        //发送事件， 发送内容
        RedDotBean messageEvent = new RedDotBean();
        messageEvent.setType(2);
        messageEvent.setHide(isHide);
        BroadcastSender.with(getActivity()).post("broadcast_main_tab_red_dot", messageEvent);
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass; no data is reloaded on resume here.
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_fragment_my;
    }

    @Override
    public void initViews() {
        // Order matters: the base setup runs first, then the status bar, clicks and both grids, so
        // mFuncAdapter exists once initViews returns.
        super.initViews();
        StatusBarHelper.adapt(binding.statusBarView);
        bindClickListeners();
        initReportGrid();
        initToolsGrid();

        // 拨打客服电话，需先获取拨号权限
        binding.hotlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials without the dialer's confirmation and needs the CALL_PHONE
                // runtime permission; the call starts only when the request reports granted, and a
                // denial does nothing and shows no message.
                new PermissionRequester(getActivity()).permission(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Throwable {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + "400-1234567");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getBindingVariable() {
        // Names the layout variable that the base class binds the view model to.
        return BR.viewModel;
    }
}
