package net.ui;

import com.fie.mag.activity.BaseActivity.DocumentStack;

import java.io.IOException;

final class StackSerializer {
    static void readFromArray(byte[] data, DocumentStack<?> stack) throws IOException {
        StackParser.parse(data, stack);
    }
}
