/*
 * Presenter for the example screen. loadVideos builds a fixed in-memory list of example videos and
 * passes it straight to the attached view. Nothing is loaded from storage or the network here;
 * each entry pairs a video id with a title and a thumbnail packaged in the app assets.
 */
package torranix.videoeditor.reverse.ui.example;

import torranix.videoeditor.reverse.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ExampleVideoPresenter extends BasePresenter<ExampleView> {

    /**
     * Called from ExampleVideoActivity.onCreate after MvpBaseActivity has attached the view. It
     * calls showVideos synchronously on the same thread, so the adapter is filled before onCreate
     * returns. synchronized locks on the presenter, so concurrent calls run one after another,
     * each building and delivering its own list.
     */
    public synchronized void loadVideos() {
        List<ExampleVideo> videos = new ArrayList<>();
        videos.add(new ExampleVideo("wkNEu4PVf2g", "Reverse Cake Decorating",
                "file:///android_asset/example/Reverse-Cake-Decorating.jpg", 0));
        videos.add(new ExampleVideo("AvgksCm0CsM", "Reverse Can Squeezing",
                "file:///android_asset/example/Reverse-Can-Squeezing.jpg", 0));
        videos.add(new ExampleVideo("phIZUm8QLV8", "Reverse Clips Dropping",
                "file:///android_asset/example/Reverse-Clips-Dropping.jpg", 0));
        videos.add(new ExampleVideo("COPbNhEbiKg", "Reverse Coffee Grinding",
                "file:///android_asset/example/Reverse-Coffee-Grinding.jpg", 0));
        videos.add(new ExampleVideo("0WRW4Y-KsdI", "Reverse Coin Ratation",
                "file:///android_asset/example/Reverse-Coin-Ratation.jpg", 0));
        videos.add(new ExampleVideo("xcPbYfLsRZw", "Reverse Cucumber Cutting",
                "file:///android_asset/example/Reverse-Cucumber-Cutting.jpg", 0));
        videos.add(new ExampleVideo("_MPYlPi77ZI", "Reverse Dominoes Pushing",
                "file:///android_asset/example/Reverse-Dominoes-Pushing.jpg", 0));
        videos.add(new ExampleVideo("kqK-F0In9ew", "Reverse Egg Frying",
                "file:///android_asset/example/Reverse-Egg-Frying.jpg", 0));
        videos.add(new ExampleVideo("UeJFqmlrQXs", "Reverse Egg Peeling",
                "file:///android_asset/example/Reverse-Egg-Peeling.jpg", 0));
        videos.add(new ExampleVideo("g8-eBL8Vo1k", "Reverse Firework Exploding",
                "file:///android_asset/example/Reverse-Firework-Exploding.jpg", 0));
        videos.add(new ExampleVideo("svgBLBZV6pQ", "Reverse Kitty Teasing",
                "file:///android_asset/example/Reverse-Kitty-Teasing.jpg", 0));
        videos.add(new ExampleVideo("6Cymt9iiROM", "Reverse Lacing Up",
                "file:///android_asset/example/Reverse-Lacing-Up.jpg", 0));
        videos.add(new ExampleVideo("pNaZxpS9duE", "Reverse Latte Art",
                "file:///android_asset/example/Reverse-Latte-Art.jpg", 0));
        videos.add(new ExampleVideo("KdK5LV-GRI0", "Reverse Pencil Breaking",
                "file:///android_asset/example/Reverse-Pencil-Breaking.jpg", 0));
        videos.add(new ExampleVideo("9F8N2H7nG0Q", "Reverse Pigment Mixing",
                "file:///android_asset/example/Reverse-Pigment-Mixing.jpg", 0));
        videos.add(new ExampleVideo("nOXFkCU4wGY", "Reverse Poke Ball",
                "file:///android_asset/example/Reverse-Poke-Ball.jpg", 0));
        videos.add(new ExampleVideo("QsujwfmMinw", "Reverse Rubik's Cube",
                "file:///android_asset/example/Reverse-Rubik's-Cube.jpg", 0));
        videos.add(new ExampleVideo("b6ueW7Fk4No", "Reverse Water Pouring",
                "file:///android_asset/example/Reverse-Water-Pouring.jpg", 0));
        videos.add(new ExampleVideo("YJsx46ffj2M", "Reverse Writing & Erasing",
                "file:///android_asset/example/Reverse-Writing-Erasing.jpg", 0));
        // Reaches the view through getView() from BasePresenter. showVideos ignores an empty list,
        // but this one always holds 19 entries.
        getView().showVideos(videos);
    }
}
