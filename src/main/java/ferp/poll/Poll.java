package ferp.poll;

/**
 * A poll sent by the center with its configuration (filled by Gson): its questions are asked in
 * turn and answering all of them earns the bonus.
 */
public class Poll
{
    private long id;
    private String title;
    private String description;
    private Question[] questions;
    private Bonus bonus;

    public long id() {return id;}
    public String title() {return title;}
    public String description() {return description;}
    public Bonus bonus() {return bonus;}

    /**
     * The question that follows the given answers (one digit, the option's index, per question
     * answered), or null when all are answered or the poll was refused (no answers).
     */
    public Question question(String answers)
    {
        return answers != null && answers.length() < questions.length ? questions[answers.length()] : null;
    }
}
