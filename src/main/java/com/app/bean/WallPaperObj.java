/*
 * Mirrors a nested answer in which the wallpapers sit at res.vertical. Either level is null when
 * its key is absent, so a reader checks both getRes and getVertical; ListUtils.isEmpty treats a
 * null list as empty.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of wallpapers. Each VerticalBean is stored as JSON in the cache and favourite tables.
 */
public class WallPaperObj {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    /**
     * The setters allow a page to be assembled in code as well as parsed.
     */
    public void setRes(ResBean res) {
        this.res = res;
    }

    public static class ResBean {
        private List<VerticalBean> vertical;

        public List<VerticalBean> getVertical() {
            return vertical;
        }

        public void setVertical(List<VerticalBean> vertical) {
            this.vertical = vertical;
        }

        /** One wallpaper: its id, image host (wp) and the rule that builds the image path. */
        public static class VerticalBean implements Serializable {
            private String id;
            private String wp;
            private String rule;

            public String getId() {
                return id;
            }

            public String getWp() {
                return wp;
            }

            public String getRule() {
                return rule;
            }
        }
    }
}
