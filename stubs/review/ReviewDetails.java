// Stand-in for the Play review library's review details.
package review;

public abstract class ReviewDetails {
}
