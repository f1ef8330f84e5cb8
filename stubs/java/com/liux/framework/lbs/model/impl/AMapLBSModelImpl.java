/*
 * Stand-in for the liux framework's AMap location service (the real one needs AMap's servers): the
 * fix is android.location's last known position, named after the nearest point of a small built-in
 * POI list, which also serves the POI search.
 */
package com.liux.framework.lbs.model.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.lbs.model.LBSModel;
import com.peltavik.shifu.app.ApplicationEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AMapLBSModelImpl implements LBSModel {
    private static final LBSModel INSTANCE = new AMapLBSModelImpl();

    /** title, address, type, lat, lon, adcode */
    private static final Object[][] POIS = {
            {"天安门", "北京市东城区东长安街", "风景名胜", 39.9087, 116.3975, 110101},
            {"朝阳公园", "北京市朝阳区朝阳公园南路1号", "风景名胜", 39.9334, 116.4783, 110105},
            {"国贸大厦", "北京市朝阳区建国门外大街1号", "商务住宅", 39.9087, 116.4598, 110105},
            {"西湖", "浙江省杭州市西湖区龙井路1号", "风景名胜", 30.2431, 120.1500, 330106},
            {"杭州东站", "浙江省杭州市上城区天城路1号", "交通设施", 30.2905, 120.2126, 330102},
            {"东方明珠", "上海市浦东新区世纪大道1号", "风景名胜", 31.2397, 121.4998, 310115},
            {"人民广场", "上海市黄浦区人民大道", "风景名胜", 31.2304, 121.4737, 310101},
            {"大蜀山国家森林公园", "安徽省合肥市蜀山区长江西路", "风景名胜", 31.8483, 117.1667, 340104},
            {"合肥站", "安徽省合肥市瑶海区站前路", "交通设施", 31.8829, 117.3093, 340102},
            {"越秀公园", "广东省广州市越秀区解放北路988号", "风景名胜", 23.1405, 113.2668, 440104},
            {"广州东站", "广东省广州市天河区东站路1号", "交通设施", 23.1503, 113.3250, 440106},
            {"世界之窗", "广东省深圳市南山区深南大道9037号", "风景名胜", 22.5365, 113.9737, 440305},
            {"深圳站", "广东省深圳市罗湖区建设路1003号", "交通设施", 22.5315, 114.1178, 440303},
            {"中山陵", "江苏省南京市玄武区石象路7号", "风景名胜", 32.0634, 118.8482, 320102},
            {"南京站", "江苏省南京市玄武区龙蟠路111号", "交通设施", 32.0880, 118.7976, 320102},
            {"拙政园", "江苏省苏州市姑苏区东北街178号", "风景名胜", 31.3264, 120.6275, 320508},
            {"苏州站", "江苏省苏州市姑苏区苏站路27号", "交通设施", 31.3299, 120.6102, 320508},
            {"天一阁", "浙江省宁波市海曙区天一街10号", "风景名胜", 29.8735, 121.5396, 330203},
            {"宁波站", "浙江省宁波市海曙区南站东路", "交通设施", 29.8633, 121.5432, 330203},
            {"江心屿", "浙江省温州市鹿城区江心屿", "风景名胜", 28.0355, 120.6476, 330302},
            {"松台山公园", "浙江省温州市鹿城区松台山", "风景名胜", 28.0093, 120.6412, 330302},
    };

    public static LBSModel getInstance() {
        return INSTANCE;
    }

    @Override
    public void quickLocation(Observer<PointBean> observer) {
        Observable.fromCallable(new Callable<PointBean>() {
            @Override
            public PointBean call() throws Exception {
                LocationManager manager = (LocationManager) ApplicationEx.getContext().getSystemService(Context.LOCATION_SERVICE);
                Location best = null;
                for (String provider : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                }
                if (best == null) throw new Exception("定位失败");
                Object[] near = POIS[0];
                for (Object[] p : POIS) {
                    if (distance(p, best) < distance(near, best)) near = p;
                }
                return new PointBean((String) near[0], (String) near[1], best.getLatitude(), best.getLongitude(), (Integer) near[5]);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void queryCityPois(final String city, final String keyword, final String type, final int pageNum, final int pageSize, Observer<List<PointBean>> observer) {
        Observable.fromCallable(new Callable<List<PointBean>>() {
            @Override
            public List<PointBean> call() {
                List<PointBean> list = new ArrayList<>();
                String prefix = city == null || city.length() < 4 ? "" : city.substring(0, 4);
                for (Object[] p : POIS) {
                    if (!String.valueOf(p[5]).startsWith(prefix)) continue;
                    if (keyword != null && !((String) p[0]).contains(keyword) && !((String) p[1]).contains(keyword)) continue;
                    if (type != null && !((String) p[2]).contains(type)) continue;
                    list.add(new PointBean((String) p[0], (String) p[1], (Double) p[3], (Double) p[4], (Integer) p[5]));
                }
                int from = Math.min(pageNum * pageSize, list.size());
                return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private static double distance(Object[] p, Location l) {
        double dLat = (Double) p[3] - l.getLatitude(), dLon = (Double) p[4] - l.getLongitude();
        return dLat * dLat + dLon * dLon;
    }
}
