package callshow.common.bean;

/**
 * 后端下发的功能配置项
 */
public class TablePlaqueConfigBean {

    private int functionType;

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
