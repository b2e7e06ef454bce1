/*
 * fastjson bean mapping the JSON keys token and adsLots to a string and a list of strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TokenAdsBean {
    @JSONField(
        name = "adsLots"
    )
    public List<String> adsLots;
    @JSONField(
        name = "token"
    )
    public String token;

    public TokenAdsBean() {
    }
}
