/*
 * Hosts four page fragments in one content frame and switches between them from a bottom radio
 * group, adding each fragment once and afterwards only hiding and showing it. initView starts a
 * location request whose result is saved to shared preferences, builds the fragment array, wires
 * the tab listener and adds the first page. initData then asks the presenter for version info,
 * which comes back through getVersionFinish. mIndex ties the checked tab, indexPages and the
 * fragment array together, so all three must keep the same order.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.GetVersionRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.fragment.FindFragment;
import com.privezo.nms.ui.fragment.HomeFragment;
import com.privezo.nms.ui.fragment.MineFragment;
import com.privezo.nms.ui.fragment.OrderFragment;
import com.privezo.nms.ui.presenter.MainPresenter;
import com.privezo.nms.ui.view.IMainView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.CheckLoginUtil;
import com.privezo.nms.utils.GDLocationUtil;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.utils.update.UpdateUtils;
import com.privezo.nms.weidgets.BadgeRadioButton.BadgeRadioButton;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.today_tab)
    BadgeRadioButton todayTab;
    @BindView(R.id.record_tab)
    BadgeRadioButton recordTab;
    @BindView(R.id.contact_tab)
    BadgeRadioButton contactTab;
    @BindView(R.id.settings_tab)
    BadgeRadioButton settingsTab;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    /**
     * Created in initView and reached afterwards through mFragments, whose order decides which tab
     * shows which page.
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;

    /**
     * Index into mFragments and indexPages of the page now visible; it starts at 0, which matches
     * homeFragment being added first in initView.
     */
    private int mIndex;
    /**
     * Time in milliseconds of the last back press that only showed the prompt; starting at 0 makes
     * the first press always prompt, because the current time minus 0 is far above 3000.
     */
    private long lastClickBackTime = 0;


    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter(Intent args) {
        mPresenter = new MainPresenter(this, this);
    }

    @Override
    protected void initView() {
        strtLocation();
        homeFragment = HomeFragment.newInstance();
        findFragment = FindFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // Positions 0 to 3 here must match the numbers passed to setIndexSelected in the listener
        // below and the order of indexPages.
        mFragments = new Fragment[]{homeFragment, findFragment, orderFragment, mineFragment};

        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.today_tab:
                        setIndexSelected(0);
                        break;
                    case R.id.record_tab:
                        setIndexSelected(1);
                        break;
                    case R.id.contact_tab:
                        setIndexSelected(2);
                        break;
                    case R.id.settings_tab:
                        // The last tab opens only for a logged-in user; otherwise the login screen
                        // is started instead.
                        if (CheckLoginUtil.isLogin()) {
                            setIndexSelected(3);
                        } else {
                            // Re-checks the tab of the page still shown so the group does not stay
                            // on the settings tab; the listener then fires again for that tab and
                            // setIndexSelected returns early, because its index equals mIndex.
                            tabsRg.check(indexPages[mIndex]);
                            Intent login = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(login);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The home page is added directly so it is visible at once; the following
        // setIndexSelected(0) returns early because mIndex is already 0, so homeFragment is not
        // added twice.
        fragmentTransaction.add(R.id.fl_content, homeFragment).commit();
        setIndexSelected(0);
    }

    @Override
    protected void initData() {
        mPresenter.getVersionInfo();
    }


    /**
     * Maps a page index to its tab id, and is used only to restore the checked tab when the
     * settings tab is refused.
     */
    private int[] indexPages = {R.id.today_tab,
            R.id.record_tab,
            R.id.contact_tab,
            R.id.settings_tab
    };


    private void strtLocation() {

        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {

            @Override
            public void result(AMapLocation amapLocation) {
                // String concatenation turns the numbers into text, and a null city becomes the
                // text "null".
                String longitude = amapLocation.getLongitude() + "";
                String latitude = amapLocation.getLatitude() + "";
                String city = amapLocation.getCity() + "";
                String cityCode = amapLocation.getAdCode();
                String cityId;
                // cityId keeps the first four characters of the area code and ends in "00", e.g.
                // "610113" becomes "610100". A null or empty code uses the fixed default instead.
                if (!TextUtils.isEmpty(cityCode))
                    cityId = cityCode.substring(0, 4) + "00";
                else cityId = "610100";

                // Each value is written under two keys, and both keys of a pair get the same value
                // here; on error nothing is written, so earlier values stay.
                SpUtils.setParam(AppUtils.getContext(), "latitude", latitude);
                SpUtils.setParam(AppUtils.getContext(), "longitude", longitude);
                SpUtils.setParam(AppUtils.getContext(), "city", city);
                SpUtils.setParam(AppUtils.getContext(), "locationCity", city);
                SpUtils.setParam(AppUtils.getContext(), "cityId", cityId);
                SpUtils.setParam(AppUtils.getContext(), "locationCityId", cityId);
            }

            @Override
            public void error() {

            }
        });

    }


    /**
     * fragment模仿viewPager的效果，只是切换显隐
     *
     * @param index 要显示的位置
     */
    private void setIndexSelected(int index) {
        // Returning when the page is already shown avoids a needless transaction, and it also
        // makes the first call from initView do nothing.
        if (mIndex == index) {
            return;
        }
        fragmentManager = getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();
        //将当前显示的隐藏
        fragmentTransaction.hide(mFragments[mIndex]);
        // A fragment is added to the frame only the first time it is shown; after that it is only
        // shown and hidden, so it keeps its state.
        if (!mFragments[index].isAdded()) {
            fragmentTransaction.add(R.id.fl_content, mFragments[index]).show(mFragments[index]);
        } else {
            fragmentTransaction.show(mFragments[index]);
        }
        fragmentTransaction.commit();
        // Updated only after the commit, so the next call hides this page.
        mIndex = index;
    }

    /**
     * 获取版本号的回调
     */
    @Override
    public void getVersionFinish(GetVersionRespBean bean) {
        // A null result is dropped with no message.
        if (bean == null)
            return;
        // Any code but 200 shows the server's message; only 200 passes the bean on to UpdateUtils.
        if (bean.getCode() != 200)
            ToastUtils.showToast(bean.getMsg());
        else
            new UpdateUtils(this).update(bean, false);
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms exits. For example, a press at 10000 stores that time and
        // a press at 12500 (2500 ms later) exits, while a press at 14000 (4000 ms later) prompts
        // again and stores 14000.
        if (System.currentTimeMillis() - lastClickBackTime < 3000) {
            super.onBackPressed();
        } else {
            lastClickBackTime = System.currentTimeMillis();
            ToastUtils.showToast("再次点击退出程序");
        }
    }
}
