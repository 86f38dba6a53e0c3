package unnamed;

public interface OnShareItemClickListener {

    /**
     * id: 0 Moments image (朋友圈图片), 1 QQ link (QQ链接), 2 mini program (小程序).
     */
    void onItemClick(int id);
}
