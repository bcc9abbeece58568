package ferp.poll;

/**
 * What answering a poll earns: value is the number of days without ads.
 */
public class Bonus
{
    private String description;
    private int value;

    public String description() {return description;}
    public int value() {return value;}
}
