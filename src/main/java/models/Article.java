package models;

/**
 * One article from the data file: its title, image URL and HTML detail.
 */
public class Article {
    /**
     * Final and set once. The constructor stores nulls as given, without checks.
     */
    private final String title, image, detail;

    public Article(String title, String image, String detail) {
        this.title = title;
        this.image = image;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }
}
