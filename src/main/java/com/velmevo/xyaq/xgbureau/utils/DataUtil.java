/*
 * Builds the fixed option lists that pickers and pop-up menus show, and the sample records used
 * for testing. Most list methods pass a plain string list to getData or getDatas, which wrap each
 * string in a BaseItem whose id is its position as text. getData counts from "1" and getDatas
 * counts from "0", so a title lookup through GetIndex or getAccidentIndex only finds the right
 * entry when the id it is given uses the same base as the list. Each call builds a new list, so
 * callers can change the result without touching later calls.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.AccidentModel;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.DailyCheckModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataUtil {
    public static final int CODE_101 = 1001;
    public static final int CODE_102 = 1002;
    public static String[] Area = {"张槎街道", "石湾街道", "南庄镇", "祖庙街道"};

    /**
     * 表格 中 学校 列表
     */
    public static List<BaseItem> getSchool() {
        List datalist = Arrays.asList("南庄镇中心小学", "禅城区南庄镇杏头幼儿园", "禅城区南庄镇湖涌幼儿园", "罗格小学", "堤田小学", "南庄小学", "九小西校区", "龙津小学、吉利小学", "杏头小学", "禅城区南庄镇中心幼儿园", "中等专业学校");
        // Built with getDatas, so ids count from "0": the first school gets "0" and the eleventh
        // gets "10".
        return getDatas(datalist);
    }

    /**
     * 程度
     */
    public static List<BaseItem> getDegree() {
        List datalist = Arrays.asList("重大", "较大", "一般", "轻微");
        // Built with getData, so ids count from "1": "一般" is third and gets "3".
        return getData(datalist);
    }

    /**
     * 学校 列表
     */
    public static List<BaseItem> getSchoolList() {
        List datalist = Arrays.asList("禅城区南庄镇爱迪堡幼儿园", "罗南小学", "梧村小学");
        return getDatas(datalist);
    }

    /**
     * 事故状态
     */
    public static List<BaseItem> getStatus() {
        List datalist = Arrays.asList("新填报未批示", "处理中未批示", "已结案未批示", "处理中已批示", "已结案已批示", "异常");
        return getData(datalist);
    }

    /**
     * 事故状态
     */
    public static List<BaseItem> getStatusType() {
        List datalist = Arrays.asList("新填报", "处理中", "已结案");
        return getData(datalist);
    }

    /**
     * 事故等级
     */
    public static List<BaseItem> getGradeType() {
        List datalist = Arrays.asList("特大重大事故", "重大事故", "较大事故", "一般事故");
        return getData(datalist);
    }

    /**
     * 事故性质
     */
    public static List<BaseItem> getNatureType() {
        List datalist = Arrays.asList("责任事故", "自然事故", "技术事故", "其他");
        return getData(datalist);
    }

    /**
     * 事故类别
     */
    public static List<BaseItem> getAccidentType() {
        List datalist = Arrays.asList("交通事故", "踩踏事故", "溺水事故", "火灾事故", "触电事故", "校园伤害", "其他");
        return getData(datalist);
    }

    /**
     * 按编号查找标题，找不到时返回空串
     */
    public static String getAccidentIndex(List<BaseItem> data, String index) {
        // Scans in order and keeps the first matching title, returning "" when nothing matches. It
        // calls equals on each item's id, so every id must be non-null; a null index never matches
        // and returns "".
        String typeName = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(index)) {
                typeName = data.get(i).getTitle();
                break;
            }
        }
        return typeName;
    }

    /**
     * 职 务
     */
    public static List<BaseItem> GetIdentity() {
        List datalist = Arrays.asList("局领导", "安保科科长", "安保科科员", "校长", "安全主任", "安全员", "督察员", "副校长");
        return getData(datalist);
    }

    public static String GetIdentityIndex(String id) {
        String typeName = "";
        // Builds a new list through GetIdentity() on each loop check and each access, but gives
        // the same result as GetIndex(GetIdentity(), id). Ids count from "1", so id "4" returns
        // "校长".
        for (int i = 0; i < GetIdentity().size(); i++) {
            if (GetIdentity().get(i).getId().equals(id)) {
                typeName = GetIdentity().get(i).getTitle();
                break;
            }
        }
        return typeName;
    }

    /**
     * 镇 区域
     */
    public static List<BaseItem> GetArea() {
        List datalist = Arrays.asList("祖庙", "张槎", "石湾", "南庄");
        return getData(datalist);
    }

    /**
     * 字符串填充
     */
    public static String TextFromt(Context context, int Id, String str) {
        // Loads the resource text and puts str into its format specifier through String.format. If
        // the text has more specifiers than the one argument supplies, String.format throws
        // MissingFormatArgumentException.
        String text = context.getResources().getString(Id);
        return String.format(text, str);
    }

    /**
     * 按编号查找标题，找不到时返回空串
     */
    public static String GetIndex(List<BaseItem> data, String index) {
        // Works the same way as getAccidentIndex: the first match wins, a miss returns "", and
        // each item id must be non-null.
        String typeName = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(index)) {
                typeName = data.get(i).getTitle();
                break;
            }
        }
        return typeName;
    }

    /**
     * 隐患 陈述原因
     */
    public static List<BaseItem> getDangerCause() {
        List datalist = Arrays.asList("重复上报", "非隐患", "处理不了", "其他原因");
        return getData(datalist);
    }

    /**
     * 教育 分类
     */
    public static List<BaseItem> getEducation() {
        List datalist = Arrays.asList("全部", "读一读", "看一看", "听一听", "玩一玩");
        // Ids count from "0", so the leading "全部" entry gets "0".
        return getDatas(datalist);
    }

    /**
     * 隐患报告  上报隐患、流水记录
     */
    public static List<BaseItem> getPopWinItem() {
        List datalist = Arrays.asList("上报隐患", "流水记录");
        return getDatas(datalist);
    }

    /**
     * 查看通知  查看通知、隐患提醒
     */
    public static List<BaseItem> getPopWinItemDanger() {
        List datalist = Arrays.asList("查看通知", "隐患提醒");
        return getDatas(datalist);
    }

    /**
     * 统计报表 弹出菜单
     */
    public static List<BaseItem> getPopItemStatisticalType() {
        List datalist = Arrays.asList("全部任务", "专项检查", "安全督查", "隐患排查");
        return getDatas(datalist);
    }

    /**
     * 统计报表 弹出菜单
     */
    public static List<BaseItem> getPopItemStatistical() {
        List datalist = Arrays.asList("全部学段", "幼儿园", "小学", "初中", "高中", "完全中学", "九年一贯制学校", "九年一贯制高中", "职业学校", "中等专业学校", "技工学校", "其他");
        return getDatas(datalist);
    }

    /**
     * 调色板
     */
    public static List<BaseItem> GetPalette() {
        String[] mPaletteText = {"清爽白", "深沉灰", "明丽黄", "稳重蓝"};
        // The two arrays are matched by position, and the loop takes its length from this one, so
        // mPaletteText must have at least as many entries.
        int[] mPaletteDrawble = {R.mipmap.pic_white, R.mipmap.pic_black, R.mipmap.pic_yellow, R.mipmap.pic_blue};
        List<BaseItem> data = new ArrayList();
        for (int i = 0; i < mPaletteDrawble.length; i++) {
            BaseItem item = new BaseItem();
            // Stores the position from "0" through setItemId, not setId as getData and getDatas
            // do, and every entry starts unchecked.
            item.setItemId(i + "");
            item.setDrawble(mPaletteDrawble[i]);
            item.setTitle(mPaletteText[i]);
            item.setCheck(false);
            data.add(item);
        }
        return data;
    }

    /**
     * 人员 弹出菜单
     */
    public static List<BaseItem> getPerson() {
        // Titles repeat, but getData gives every entry a different id from "1" to "12", so entries
        // with the same name can still be told apart by id.
        List datalist = Arrays.asList("安全员1", "安全员2", "安全员3", "安全员4", "安全员1", "安全员2", "安全员3", "安全员4", "安全员1", "安全员2", "安全员3", "安全员4");
        return getData(datalist);
    }

    /**
     * 弹出菜单，编号从 1 开始
     */
    public static List<BaseItem> getData(List list) {
        List<BaseItem> itemList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BaseItem item = new BaseItem();
            // The id is the position plus one, so the third element gets "3". Titles come from
            // toString, so a null element throws NullPointerException.
            item.setId((i + 1) + "");
            item.setTitle(list.get(i).toString());
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * 弹出菜单，编号从 0 开始
     */
    public static List<BaseItem> getDatas(List list) {
        List<BaseItem> itemList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BaseItem item = new BaseItem();
            // The id is the bare position, so the third element gets "2".
            item.setId(i + "");
            item.setTitle(list.get(i).toString());
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * 事故 测试数据
     */
    public static List<AccidentModel> getAccidentModel() {
        List<AccidentModel> data = new ArrayList<>();
        // Makes ten records with ids "0" to "9". The date and time strings add the loop index to
        // the end of a fixed prefix.
        for (int i = 0; i < 10; i++) {
            AccidentModel model = new AccidentModel();
            model.setId(i + "");
            model.setTitle("事故" + i);
            model.setDate("2017-11-2" + i);
            model.setContent("事故详细描述");
            model.setAddress("宿舍");
            model.setTime("2017-11-2" + i);
            model.setStatus("已处理");
            data.add(model);
        }
        return data;
    }

    /**
     * 日常检查
     */
    public static List<DailyCheckModel> getDailyCheckModel() {
        List<DailyCheckModel> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DailyCheckModel model = new DailyCheckModel();
            model.setName("深圳教育" + i);
            List<DailyCheckModel> s = new ArrayList<>();
            // Each parent gets six children whose accountID restarts at "0". accountID alone is
            // not unique across parents, but accountName includes both loop indexes.
            for (int k = 0; k < 6; k++) {
                DailyCheckModel sc = new DailyCheckModel();
                sc.setAccountID(k + "");
                sc.setAccountName("南山小学" + i + "-" + k);
                s.add(sc);
            }
            model.setSchoolarr(s);
            data.add(model);
        }
        return data;
    }

    /**
     * 专项检查 测试数据
     */
    public static List<AccidentModel> getSpecialCheckModel(int index) {
        List<AccidentModel> data = new ArrayList<>();
        // Counts from index up to 19, so it returns 20 - index records. For example, index 5 gives
        // 15 records with ids "5" to "19", and any index of 20 or more gives an empty list.
        for (int i = index; i < 20; i++) {
            AccidentModel model = new AccidentModel();
            model.setId(i + "");
            model.setTitle("南山片区" + i);
            model.setContent("南山第一小学" + i);
            model.setDate("13000000000");
            data.add(model);
        }
        return data;
    }


}
