/*
 * One answer option of a poll question, holding only its text.
 */
package ferp.poll;

public class Option
{
    private final String text;

    public Option(String text) {this.text = text;}

    public String text() {return text;}
}
