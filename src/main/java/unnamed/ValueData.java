/*
 * Pairs a string value and int code with an expiry timestamp fixed at construction.
 */
package unnamed;

class ValueData {
    public ValueData(String s, int i)
    {
        value = s;
        code = i;
        // 86400000 ms is 24 hours: created at 1,000 ms, expiresAt is 86,401,000.
        expiresAt = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("ValueData{value='");
        stringbuilder.append(value);
        stringbuilder.append('\'');
        stringbuilder.append(", code=");
        stringbuilder.append(code);
        stringbuilder.append(", expired=");
        stringbuilder.append(expiresAt);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }

    public int code;
    public long expiresAt;
    public String value;
}
