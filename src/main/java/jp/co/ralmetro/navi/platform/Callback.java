package jp.co.ralmetro.navi.platform;

/**
 * 遅延実行用コールバック。
 */
abstract class Callback {
    /**
     * コンストラクタ。
     */
    public Callback() {

    }

    /**
     * コールバック。
     */
    abstract void call();

    /**
     * コールバック。
     *
     * @param object 引数
     */
    abstract void call(Object object);
}
