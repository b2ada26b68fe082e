/*
 * Loads a three-level place tree of provinces, cities and districts from a bundled raw JSON
 * resource, and offers lookups that step one level down it. readRawAddressJson reads the resource
 * into one string, and loadAddresses passes that string to Gson to build the ChannelNode tree.
 * Callers then pass one level's list and a chosen title to getCities, getDistricts or
 * getDistrictsInPlace to get the next level. The lookup methods share no state and each works only
 * on the list it is given.
 */
package net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.biz;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.event.ChannelNode;

import net.dravator.mainclient.R;

/**
 * 地址数据解析加载器。
 */
public class AddressDataLoader {

    /**
     * 将从raw目录下address资源读入的json数据解析成ChannelNode列表
     *
     * @return 返回的是省份列表，城市列表填充在每条省份ChannelNode的children属性中，
     * 区县列表填充在每条城市ChannelNode的children属性中
     */
    public static List<ChannelNode> loadAddresses(Context context) {
        String addressJson = readRawAddressJson(context);
        // The anonymous TypeToken subclass keeps the generic List<ChannelNode> type at runtime, so
        // Gson builds ChannelNode elements rather than generic maps.
        Gson gson = new Gson();

        // 由谷歌的类库进行json文件解析
        List<ChannelNode> provinceList = gson.fromJson(addressJson, new TypeToken<List<ChannelNode>>() {
        }.getType());

        return provinceList;
    }

    /**
     * 读取raw目录下的address资源文件
     */
    public static String readRawAddressJson(Context context) {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.address);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        InputStreamReader reader = new InputStreamReader(bis);
        BufferedReader bufReader = new BufferedReader(reader);

        StringBuilder sb = new StringBuilder();
        try {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                // Line breaks are dropped as lines are joined, so a newline inside a JSON string
                // value would be lost.
                sb.append(line);
            }
        } catch (IOException e) {
            // A read failure is only logged, and the method goes on to return whatever lines were
            // appended before it, possibly none.
            e.printStackTrace();
        } finally {
            try {
                // Closing the outermost reader also closes the streams it wraps, so the later
                // calls close them again.
                bufReader.close();
                reader.close();
                bis.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * 获取某一个省的下级城市列表。
     */
    public static List<ChannelNode> getCities(List<ChannelNode> provinces, String provinceName) {
        // A null or empty list throws IllegalArgumentException, while a name that matches nothing
        // returns an empty list.
        if (provinces == null || provinces.isEmpty()) {
            throw new IllegalArgumentException("省份列表不能为空");
        }

        List<ChannelNode> cities = new ArrayList<ChannelNode>();
        for (ChannelNode mProvince : provinces) {
            // Prefixing "" turns a null name into the text "null", so a null name never throws and
            // matches only a node with that title. Children of every matching province are merged:
            // two provinces with the same title holding 3 and 2 cities give 5.
            if (("" + provinceName).equals(mProvince.getTitle())) {
                cities.addAll(mProvince.getChildren());
            }
        }

        return cities;
    }

    /**
     * 获取某一个城市的下级区县列表。
     */
    public static List<ChannelNode> getDistricts(List<ChannelNode> cities, String cityName) {
        if (cities == null || cities.isEmpty()) {
            throw new IllegalArgumentException("城市列表不能为空");
        }

        List<ChannelNode> districts = new ArrayList<ChannelNode>();
        for (ChannelNode city : cities) {
            // The same null-name and duplicate-title rules as getCities apply one level down.
            if (("" + cityName).equals(city.getTitle())) {
                districts.addAll(city.getChildren());
            }
        }
        return districts;
    }

    /**
     * 获取列表中与名称匹配的节点的下级列表。
     */
    public static List<ChannelNode> getDistrictsInPlace(List<ChannelNode> districts, String place) {
        if (districts == null || districts.isEmpty()) {
            throw new IllegalArgumentException("城市列表不能为空");
        }

        List<ChannelNode> newDistricts = new ArrayList<ChannelNode>();
        for (ChannelNode city : districts) {
            // The same matching as getCities, usable on any level whose nodes carry children.
            if (("" + place).equals(city.getTitle())) {
                newDistricts.addAll(city.getChildren());
            }
        }
        return newDistricts;
    }


}
