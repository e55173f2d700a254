package _COROUTINE;

public final class a_2 {

    /**
     * Starts a builder with a then b; a null value is appended as "null".
     */
    public static StringBuilder v(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }
}
