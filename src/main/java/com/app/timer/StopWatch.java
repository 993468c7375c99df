/*
 * Measures running time as a list of labelled start and pause marks. elapsed adds up each span
 * from a start to the following pause, plus any span still open at the current time.
 */
package com.app.timer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * thread unsafe
 */
public class StopWatch {
    private List<TimeMark> segments = new ArrayList<>();
    private boolean requireStart = true;

    public void reset() {
        segments.clear();
    }

    public void start() {
        // With requireStart left true, a start mark is added only when the list is empty or ends
        // with a pause, so calling start again while running adds nothing.
        if (!requireStart || isPaused()) {
            segments.add(new TimeMark("start", System.currentTimeMillis()));
        }
    }

    public boolean isPaused() {
        return segments.isEmpty() || segments.get(segments.size() - 1).label.equals("pause");
    }

    public long elapsed(TimeUnit unit) {
        if (segments.isEmpty()) {
            return 0;
        }

        long now = System.currentTimeMillis();
        long duration = 0;
        long startTime = -1;
        for (TimeMark mark : segments) {
            long timeMillis = mark.timeMillis;
            if ("start".equals(mark.label)) {
                // Only the first start after a pause opens a span. Example: start at 1000, pause
                // at 4000, start at 6000 and now 7000 give 3000 + 1000 = 4000 ms.
                if (startTime == -1) {
                    startTime = timeMillis;
                }
            } else if ("pause".equals(mark.label)) {
                if (startTime != -1) {
                    duration += timeMillis - startTime;
                    startTime = -1;
                }
            }
        }
        if (startTime != -1) {
            duration += now - startTime;
        }
        return unit.convert(duration, TimeUnit.MILLISECONDS);
    }

    public class TimeMark {
        private String label;
        private long timeMillis;

        public TimeMark(String label, long timeMillis) {
            this.label = label;
            this.timeMillis = timeMillis;
        }
    }
}
