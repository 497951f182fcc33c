// Stand-in for a one-argument function (AndroidX arch Function).
package functions;

public interface Mapper {
  Object apply(Object input);
}
