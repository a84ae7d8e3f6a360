package unnamed;

/**
 * Told the banner colour of a channel page as it changes (scroll and banner paging).
 */
public interface BannerColorListener {
    void onColorChanged(int color);
}
