/*
 * Holds the first picture stored for itemId, or null when none is returned; unlike the other
 * controls, it reads no database row and does not check db.
 */
package com.ixdavo.samkoonyun.control;

import com.ixdavo.samkoonyun.model.UserModel;

/**
 * 静态图片控件一般数据
 */
public final class StaticPictureBean extends BaseControlBean {

    /**
     * 静态图片
     */
    private final String picture;

    public StaticPictureBean(int itemId, double x, double y, float posZ, double width, double height) {
        super(x, y, posZ, width, height);
        String[] pictures = UserModel.getPictures(itemId);
        picture = pictures != null ? pictures[0] : null;
    }

    public String getPicture() {
        return picture;
    }
}
