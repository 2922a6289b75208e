package lib.mimevan.util;

/**
 * Mutable point: the *_at methods change this object, while the others return a new Point2.
 */
public class Point2 {

    /**
     * fields : 정점의 x 좌표, y 좌표
     */
    public float x, y;
    /**
     * constructor | 기본 생성자 || x와 y값은 0.0f us : 복잡한 생성이 필요없을 때
     */
    public Point2() {
    }

    /**
     * constructor | 생성자 || 선언과 동시에 초기화, x값과 y값을 매개변수로 받아서 값 넣기 us : 선언과 동시에 초기화가 필요한 상황일 경우
     *
     * @param x : x좌표 값
     * @param y : y좌표 값
     */
    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @param v : v값을 받아서 초기화 us : 초기화 된 값을 다른 좌표에 넣고 싶을 때
     */
    public Point2(Point2 v) {
        // Copies the two values; later changes to v do not affect this point.
        this.Set(v);
    }

    /**
     * @param x : x 좌표 값
     * @param y : y 좌표 값 us : 복잡한 작업을 수행하지 않을 때 기존 선언된 객체의 값을 변경
     */
    public void Set(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @param v : 값 초기화
     */
    public void Set(final Point2 v) {
        this.x = v.x;
        this.y = v.y;
    }

    /**
     * Exact float comparison with no tolerance.
     */
    public boolean IsSame(Point2 dest) {
        if (x != dest.x) {
            return false;
        }
        if (y != dest.y) {
            return false;
        }
        return true;
    }

    public void multiply_at(final float s) {
        x *= s;
        y *= s;
    }

    public Point2 multiply(final float s) {
        return new Point2(x * s, y * s);
    }

    public void add_at(final Point2 v) {
        x += v.x;
        y += v.y;
    }

    public Point2 add(final Point2 v) {
        return new Point2(x + v.x, y + v.y);
    }

    public void sub_at(final Point2 v) {
        x -= v.x;
        y -= v.y;
    }

    public Point2 sub(final Point2 v) {
        return new Point2(x - v.x, y - v.y);
    }

    /**
     * Returns a double; SqrLen skips the square root when only comparing sizes.
     */
    public double Len() {
        return Math.sqrt(x * x + y * y);
    }

    public float SqrLen() {
        return x * x + y * y;
    }

    public void Normalize() {
        final double d = Math.sqrt(x * x + y * y);
        // A zero vector becomes (1, 0) instead of NaN from dividing by zero.
        if (0.0 == d) {
            x = 1.0f;
            y = 0.0f;
        } else {
            final double rd = 1.0 / d;
            x *= rd;
            y *= rd;
        }
    }

    public float Dot(Point2 v) {
        return x * v.x + y * v.y;
    }

    public void neg_at() {
        x = -x;
        y = -y;
    }

    static public Point2 neg(Point2 v) {
        return new Point2(-v.x, -v.y);
    }

    /**
     * Interpolates x and y separately, so the result is not rescaled to the length of start or
     * end.
     */
    static public Point2 Slerp(final Point2 start, final Point2 end, final float t) {
        return new Point2(
            util.Lerp(start.x, end.x, t),
            util.Lerp(start.y, end.y, t));
    }
}
