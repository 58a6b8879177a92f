/*
 * Plain holder that AdApiClient.parse fills from one answer line; the three string fields start
 * empty, not null.
 */
package api;

/**
 * One ad from a GetAds answer.
 */
public final class AdItem {
    public long adId;
    public long detailId;
    /** 0: a page (HTML, or a video when video is 1). */
    public int type;
    public byte video;
    public String url = "";
    public String clickUrl = "";
    public String moreTitle = "";
}
