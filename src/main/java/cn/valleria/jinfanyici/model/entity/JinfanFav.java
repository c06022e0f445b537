/*
 * Records a favourite: its own favId, the jfId it refers to, and the date it was favourited.
 */
package cn.valleria.jinfanyici.model.entity;

import java.util.Date;

/**
 * 金泛词收藏
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class JinfanFav {
    // A boxed Long, so it can be null, unlike jfId, which is a primitive that defaults to 0.
    private Long favId;
    private long jfId;
    private Date favoriteDate;

    public JinfanFav() {
    }

    public JinfanFav(Long favId, long jfId, Date favoriteDate) {
        this.favId = favId;
        this.jfId = jfId;
        this.favoriteDate = favoriteDate;
    }

    public Long getFavId() {
        return favId;
    }

    public Date getFavoriteDate() {
        return favoriteDate;
    }

    public long getJfId() {
        return jfId;
    }

    public void setFavId(Long favId) {
        this.favId = favId;
    }

    public void setFavoriteDate(Date favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public void setJfId(long jfId) {
        this.jfId = jfId;
    }
}
