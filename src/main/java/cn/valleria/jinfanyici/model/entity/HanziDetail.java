package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.CharacterDetail;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HanziDetail implements CharacterDetail {

    @Id
    private long hzId;      // hzId

    private String jianjie; // 简介

    private String xiangjie; // 详解

    @Generated(hash = 1201758334)
    public HanziDetail() {
    }

    @Generated(hash = 1985008751)
    public HanziDetail(long hzId, String jianjie, String xiangjie) {
        this.hzId = hzId;
        this.jianjie = jianjie;
        this.xiangjie = xiangjie;
    }

    public long getHzId() {
        return this.hzId;
    }

    public void setHzId(long hzId) {
        this.hzId = hzId;
    }

    public String getJianjie() {
        return this.jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getXiangjie() {
        return this.xiangjie;
    }

    public void setXiangjie(String xiangjie) {
        this.xiangjie = xiangjie;
    }

}
