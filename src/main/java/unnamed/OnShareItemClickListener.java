package unnamed;

public interface OnShareItemClickListener {

    /**
     * id: 1 mini program (小程序), 2 Moments image (朋友圈图片), 3 QQ link (QQ链接).
     */
    void onItemClick(int id);
}
