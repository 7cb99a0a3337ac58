package kd.bos.form.control;

/** Stand-in for the platform's entry grid: the rows the user selected. */
public class EntryGrid extends Control {

    private int[] selectRows = new int[0];

    public EntryGrid(String key) {
        super(key);
    }

    public int[] getSelectRows() {
        return selectRows;
    }

    public void selectRows(int... rows) {
        selectRows = rows;
    }
}
