package app.gif;

public final class Loading extends EditState {

    /**
     * One shared instance; it is the view model's starting state.
     */
    public static final app.gif.Loading instance = new app.gif.Loading();

}
