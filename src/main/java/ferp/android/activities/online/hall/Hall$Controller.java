package ferp.android.activities.online.hall;

/**
 * What the hall sets up around its own views once they exist.
 */
interface Hall$Controller {
}
