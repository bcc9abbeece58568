/*
 * A poll question with its text and options; answers() copies the option texts into a new list on
 * each call, so changing that list leaves the options untouched.
 */
package ferp.poll;

import java.util.ArrayList;

public class Question
{
    private final String text;
    private final Option[] options;

    public Question(String text, Option[] options)
    {
        this.text = text;
        this.options = options;
    }

    public String text() {return text;}

    // the texts of the options, in their order
    public Iterable<String> answers()
    {
        // Sized to the option count up front.
        ArrayList<String> answers = new ArrayList<>(options.length);

        for (Option option : options)
            answers.add(option.text());

        return answers;
    }
}
