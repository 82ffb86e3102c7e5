package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 城市列表 (GET /new-qms/area/cityList: {code, msg, data:[{areaCode, areaName, initial}]}).
 * CityListPresenter reads it with org.json and builds the DataBeans itself: cityId = areaCode,
 * city = areaName, letter = initial (blanked on all but the first city of a letter), id = index.
 */
public class CityListBean {

    public static class DataBean {
        private int id;
        private int cityId;
        private String city;
        private String letter;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
