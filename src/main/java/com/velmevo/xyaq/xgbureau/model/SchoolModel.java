/*
 * Bean for one school in a statistics ranking, giving its id, name, rank and change of rank, all
 * as text.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 统计排名的学校 (ranking_list / last_three_list of /Api/Statistics/index.html)
 */
public class SchoolModel {
    private String account_id;
    private String account_name;
    /**
     * The rank arrives as text, so ordering by it needs a numeric parse; plain string order puts
     * "10" before "9".
     */
    private String ranking;
    // 与上月相比的名次变化，负数为下降
    private String change_ranking;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getChange_ranking() {
        return change_ranking;
    }

    public void setChange_ranking(String change_ranking) {
        this.change_ranking = change_ranking;
    }
}
