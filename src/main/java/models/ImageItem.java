package models;

/**
 * One image from the data file: where it loads from and the file name it is saved under.
 */
public class ImageItem {
    /**
     * Immutable. Both values are kept as given, with no null or path check.
     */
    private final String url, fileName;

    public ImageItem(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
