package app.ixmezo;

/**
 * It has one abstract method, so a lambda can implement it.
 */
public interface BackPressHandler {

    /**
     * 하드웨어 백버튼 눌림 처리
     *
     * @return 하드웨어 백키 처리 dispatch할 것인지에 대한 boolean
     */
    boolean doBackPressed();


}
