package cn.com.mirorix.yiyuan.bean;

/**
 * One entry of the goods tab's category column: null id is "All", -1 tea and -2 game recharge.
 */
public class CategoryBean {
    private final Integer categoryId;
    private final String title;
    private boolean sel;

    public CategoryBean(Integer categoryId, String title, boolean sel) {
        this.categoryId = categoryId;
        this.title = title;
        this.sel = sel;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
