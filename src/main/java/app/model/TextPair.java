/*
 * Holds two public strings that the constructor sets and the getters return.
 */
package app.model;

// 通用双字段
public class TextPair {
    public String first, second;
    public TextPair(String first, String second) { this.first = first; this.second = second; }
    public String getSecond() { return second; }
    public String getFirst() { return first; }
}
