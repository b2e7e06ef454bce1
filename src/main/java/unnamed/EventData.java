/*
 * Holds an event's type, name and parameter map, and exposes them through getters.
 */
package unnamed;

import java.util.HashMap;

public class EventData {

    private final int type;
    private final String name;

    private final HashMap<String, Object> params;

    /**
     * commonParams is accepted but never stored, so it is lost after construction.
     */
    public EventData(int type, String name, HashMap<String, String> commonParams, HashMap<String, Object> params) {
        this.type = type;
        this.name = name;
        this.params = params;
    }

    /**
     * Returns the stored map itself, so changes made by a caller show up in this event.
     */
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = this.params;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    public String getName() {
        for (int i = 0; i < 10; i++) {
        }
        return name;
    }

    public int getType() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    public HashMap<String, String> getHeaders() {
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }
}
