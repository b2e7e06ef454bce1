/*
 * Holds one bid response that fastjson maps from snake_case JSON keys such as status_code and
 * win_notice_url; price and status code are kept as strings, not numbers.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResult {
    @JSONField(
            name = "desc"
    )
    public String desc;
    @JSONField(
            name = "status_code"
    )
    public String statusCode;
    @JSONField(
            name = "adm"
    )
    public String adm;
    @JSONField(
            name = "price"
    )
    public String price;
    @JSONField(
            name = "reason"
    )
    public String reason;
    /**
     * When the JSON lacks a notice key, its list field stays null.
     */
    @JSONField(
            name = "loss_notice_url"
    )
    public List<String> lossNoticeUrls;
    @JSONField(
            name = "win_notice_url"
    )
    public List<String> winNoticeUrls;
}
