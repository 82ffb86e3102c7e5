/*
 * Fetches the list of open cities from the server and turns it into the rows, side index labels
 * and letter-to-row map that ICityView shows. getCityList reads the JSON reply by hand and keeps
 * it only when code is 200 and data is an array, mapping each entry to a CityListBean.DataBean.
 * dataSplit then sorts the cities by initial and puts the cached location city first as its own
 * row. It also keeps the letter only on the first city of each initial, so the list shows one
 * header per group.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.CityListBean;
import com.privezo.nms.entity.resbean.RecycleViewItemData;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ICityView;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListPresenter extends BasePresenter<ICityView> {

    private IndexModule indexModule;


    public CityListPresenter(Activity context, ICityView view) {
        super(context, view);
        indexModule = new IndexModule(((LifecycleProvider) context));
    }


    /**
     * No loading state is shown here. On error the view only gets a toast saying the current city
     * is not open, and its list stays as it was.
     */
    public void getCityList() {
        /**
         * 获取城市列表
         */
        indexModule.reqCityList(new DisposableObserver<String>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("当前城市未开通！");
            }

            @Override
            public void onComplete() {
                Logger.d("Request is End");
            }

            @Override
            public void onNext(String value) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // optInt yields 0 when code is missing, so such a reply, like any other
                    // non-200 reply, leaves the view unchanged.
                    int code = jsonObject.optInt("code");
                    if (200 == code) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray == null) {
                            return;
                        }
                        List<CityListBean.DataBean> data = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            CityListBean.DataBean resContent = new CityListBean.DataBean();
                            resContent.setCityId(object.optInt("areaCode"));
                            resContent.setCity(object.optString("areaName"));
                            resContent.setLetter(object.optString("initial"));
                            // id is the entry's position in the reply and is set before sorting,
                            // so after dataSplit it may not match the list order.
                            resContent.setId(i);
                            data.add(resContent);
                        }
                        dataSplit(data);
                    }
                } catch (JSONException e) {
                    // A malformed reply or element is only printed, and the view is not updated.
                    e.printStackTrace();
                }
            }
        });
    }

    private void dataSplit(List<CityListBean.DataBean> data) {
        //获取到城市检索列表，对其进行排序
        Collections.sort(data, new Comparator<CityListBean.DataBean>() {
            @Override
            public int compare(CityListBean.DataBean o1, CityListBean.DataBean o2) {
                // String.compareTo orders by character value, so uppercase initials sort before
                // lowercase ones. optString returned "" for a missing initial, so no letter is
                // null here.
                return  o1.getLetter().compareTo(o2.getLetter());
            }
        });

        List<RecycleViewItemData> datas = new ArrayList<>();
        List<String> mIndexData = new ArrayList<>();
        HashMap<String, Integer> mapIndex = new HashMap<>();
        // The location label is both the first index entry and row 0 in mapIndex, which matches
        // the location row added below.
        mIndexData.add("定位");
        //定位信息由sp缓存读出，作为列表首项
        CityListBean.DataBean locationCity = new CityListBean.DataBean();
        String cityIdLocation= (String)SpUtils.getParam(App.getContext(),"locationCityId", "");
        String cityNameLocation= (String)SpUtils.getParam(App.getContext(),"locationCity", "");
        // The stored location id parses as an int; before any location is stored it stays 0.
        if (!TextUtils.isEmpty(cityIdLocation))
            locationCity.setCityId(Integer.parseInt(cityIdLocation));
        locationCity.setCity(cityNameLocation);
        datas.add(new RecycleViewItemData(locationCity, RecycleViewItemData.TYPE_LOCATION));
        mapIndex.put("定位", 0);
        //拼接城市列表数据
        String item = "";
        // Example: sorted initials A, A, B give the rows location, A, (blank), B, with mapIndex
        // {定位=0, A=1, B=3} and index labels [定位, A, B]. item starts as "", so a city with an empty
        // initial gets no mapIndex entry.
        for (int i = 0; i < data.size(); i++) {
            String letter = data.get(i).getLetter();
            //以字符首字母区别分类的标题
            if (!item.equals(letter)) {
                // This stores i + 1, the city's row in datas: the location row comes first, so the
                // city at i=0 is row 1.
                mapIndex.put(letter, i + 1);
                //记录前一次已存的字符以便比对
                item = letter;
            } else {
                // Later cities with the same initial lose their letter, so only the first row of
                // each group carries one.
                data.get(i).setLetter("");
            }
            //将城市组装存入数组
            datas.add(new RecycleViewItemData(data.get(i), 2));
            //将首字母按次序加到集合中
            if (!mIndexData.contains(letter)) {
                // Because the list is sorted, each initial is reached in one contiguous run and is
                // added once, in order.
                mIndexData.add(letter);
            }
        }
        //更新列表
        mView.updateData(datas, mIndexData, mapIndex);

    }
}
